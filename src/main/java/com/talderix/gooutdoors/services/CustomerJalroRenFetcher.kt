/*
 * Posts the customer id to the Gamecheck endpoint at the caller's URL and returns the parsed body.
 * It returns null when no interface can be built, when the response is not successful, or when an
 * exception is thrown.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.CustomerDemographicsRequest
import com.talderix.gooutdoors.models.CustomerJalroRenResponse
import com.talderix.gooutdoors.utilities.AppUtils
import retrofit2.awaitResponse

/**
 * Fetches the harvest history of the customer with the given encrypted id.
 */
internal suspend fun GameCheckService.customerJalroRenFetcher(cid: String, url: String): CustomerJalroRenResponse? {
    try {
        val request = CustomerDemographicsRequest(cid)
        val gamecheckInterface = apiService.createGamecheckInterface() ?: return null

        val result = gamecheckInterface.getCustomerJalroRen(request, url)?.awaitResponse()

        if (result != null && result.isSuccessful) {
            // The cid is decrypted only for this analytics record. A response that is not
            // successful returns null and logs no event.
            AppUtils.logAnalyticsEvent("user_harvests_synced", Pair("Success", "success"), Pair("Error", "none"), Pair("cid", encryptionService.decryptCid(request.customerId).toString()))
            return result.body()
        } else {
            return null
        }
    } catch (e: Exception) {
        // The exception is swallowed and reported with cid "none". It is written to the console
        // only when data logging is enabled.
        AppUtils.logAnalyticsEvent("user_harvests_synced", Pair("Success", "fail"), Pair("Error", e.toString()), Pair("cid", "none"))
        val message = "Exception Caught on getCustomerJalroRen:\n${e.message}"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(tag, message)
        }
    }

    return null
}
