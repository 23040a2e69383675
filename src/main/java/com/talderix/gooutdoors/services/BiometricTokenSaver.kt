/*
 * Sends a customer's biometric token to the license API and turns every outcome into a
 * BiometricResult. save builds the request, gets the Retrofit interface from the service's client
 * factory and awaits the call. It returns the server's body only when the HTTP response succeeded
 * and the body is non-null. A null interface or call, an unsuccessful response, a null body or a
 * thrown exception all end in the same failure result.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.models.BiometricTokenRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.awaitResponse
import com.talderix.gooutdoors.MainApplication

class BiometricTokenSaver(private val mCid: Int, private val mBiometricToken: String, private val mService: LicenseService) {

    suspend fun save(): BiometricResult {

        try {
            val req = BiometricTokenRequest(mCid, mBiometricToken)

            val retroClient: LicenseApi =
                mService.apiService.createLicenseInterface()
                    ?: return BiometricResult(false, "failed to save token")
            val retro = retroClient.addBiometricToken(req)
                ?: return BiometricResult(false, "failed to save token")

            // awaitResponse suspends until the call completes; HTTP error codes come back as a
            // response, while network errors throw into the catch below.
            val response = retro.awaitResponse()
            if (response != null) {
                val result = response.body()
                if (response.raw().isSuccessful && result != null) {
                    AppUtils.logAnalyticsEvent("user_biometric_answered")
                    return result
                }
            }
        } catch (e: Exception) {
            // After the exception is logged and reported, control falls through to the shared
            // failure result.
            val message = "Exception caught on addBiometricToken: ${e.message}"
            logError(message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return BiometricResult(false, "failed to save token")
    }

    // Logs only when data logging is enabled for the app
    private fun logError(message: String) {
        // isInitialized is checked first, so MainApplication.instance is read only once the
        // application exists.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(tag, message)
        }
    }

    private val tag: String
        get() = "BiometricService"
}
