/*
 * Fetches a customer's waterfowl blinds through the license API as an extension on LicenseService.
 * It returns null when the API interface or call is unavailable, when the response is
 * unsuccessful, or on any exception.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.models.WaterfowlBlindRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.awaitResponse

/**
 * Fetches the waterfowl blinds assigned to the given customer.
 */
suspend fun LicenseService.getWaterfowlBlinds(cid: String): List<WaterfowlBlind>? {
    return try {
        val blindRequest = WaterfowlBlindRequest(cid)
        val watefowlApi = apiService.createLicenseInterface() ?: return null
        val call = watefowlApi.getCustomerWaterfowlBlind(blindRequest) ?: return null
        // awaitResponse suspends until the Retrofit call completes, and a non-2xx status yields
        // null instead of the body.
        val response = call.awaitResponse()

        if (response != null && response.isSuccessful) {
            response.body()
        } else null
    } catch (e: Exception) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){
            Log.e("LicenseService", "Exception Caught On getWaterfowlBlinds() : \n$e")
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }
}
