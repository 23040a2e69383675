/*
 * Requests a login token for a customer ID, token and optional referrer by awaiting a Retrofit
 * call from the license interface. A 2xx response returns its body, and any other status returns
 * null.
 */
package com.talderix.gooutdoors.services

import android.util.Log

import com.talderix.gooutdoors.models.LoginTokenRequest
import com.talderix.gooutdoors.models.LoginTokenResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.awaitResponse
import com.talderix.gooutdoors.MainApplication

suspend fun LicenseService.fetchGoLoginToken(
    cid: Int,
    token: String,
    urlReferrer: String?
): LoginTokenResponse? {
    return try {
        val request = LoginTokenRequest(cid, token, urlReferrer)
        // A missing interface or call returns null without an error report.
        val license = apiService.createLicenseInterface() ?: return null
        val call = license.getLoginToken(request) ?: return null
        val response = call.awaitResponse()

        if (response.isSuccessful) {
            response.body()
        } else {
            null
        }
    } catch (e: Exception) {
        val message = "Exception caught on getGoLoginTokenAsync: " + e.message
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseService", message)
        }
        // Only thrown exceptions reach Crashlytics, not failed HTTP statuses.
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
