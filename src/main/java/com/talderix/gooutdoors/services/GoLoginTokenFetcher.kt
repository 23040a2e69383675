package com.talderix.gooutdoors.services

import android.util.Log

import com.talderix.gooutdoors.models.LoginTokenRequest
import com.talderix.gooutdoors.models.LoginTokenResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import core.AppContext
import retrofit2.awaitResponse

suspend fun BiometricRepository.fetchGoLoginToken(
    cid: Int,
    token: String,
    urlReferrer: String?
): LoginTokenResponse? {
    return try {
        val request = LoginTokenRequest(cid, token, urlReferrer)
        val license = apiService.createLicenseInterface() ?: return null
        // A null interface or call returns null before any network request.
        val call = license.getLoginToken(request) ?: return null
        val response = call.awaitResponse()

        // A non-2xx status and a caught exception both give null, so callers cannot tell them
        // apart.
        if (response.isSuccessful) {
            response.body()
        } else {
            null
        }
    } catch (e: Exception) {
        val message = "Exception caught on getGoLoginTokenAsync: " + e.message
        if (AppContext.isInitialized() && DataManager(AppContext.getApplication()).shouldLogData()) {
            Log.e("LicenseService", message)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
