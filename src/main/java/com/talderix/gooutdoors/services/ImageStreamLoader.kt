package com.talderix.gooutdoors.services

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.AppContext

import java.io.InputStream

suspend fun BiometricRepository.loadImageStream(url: String): InputStream? {
    return try {
        val base = url.substringBeforeLast('/') + "/"
        val path = url.substringAfterLast('/')
        apiService.createImageInterface(base).getImage(path).byteStream()
    } catch (e: Exception) {
        val message = "Error on Getting Image @ $url"
        if (AppContext.isInitialized() && DataManager(AppContext.getApplication()).shouldLogData()) {
            Log.e("LicenseService", message, e)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
