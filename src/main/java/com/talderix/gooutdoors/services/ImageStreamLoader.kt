/*
 * Fetches an image as a raw byte stream by splitting its URL into a Retrofit base and a relative
 * path, and returns null on any failure.
 */
package com.talderix.gooutdoors.services

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.InputStream
import com.talderix.gooutdoors.MainApplication

suspend fun LicenseService.loadImageStream(url: String): InputStream? {
    return try {
        val base = url.substringBeforeLast('/') + "/"
        val path = url.substringAfterLast('/')
        apiService.createImageInterface(base).getImage(path).byteStream()
    } catch (e: Exception) {
        val message = "Error on Getting Image @ $url"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseService", message, e)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
