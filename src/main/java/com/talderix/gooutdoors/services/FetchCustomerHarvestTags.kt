/*
 * Fetches a customer's harvest tags from the API and returns the response body after calling
 * removeDuplicates on it, or null on failure. The cid is sent as given and is decrypted only for
 * the user_tags_synced analytics event, which is logged on success and on exception.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.CustomerDemographicsRequest
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.utilities.AppUtils
import retrofit2.awaitResponse

internal suspend fun GameCheckService.fetchCustomerHarvestTags(cid: String): GetCustomerHarvestTagsResponse? {
    return try {
        val request = CustomerDemographicsRequest(cid)

        val api = apiService.createGamecheckInterface() ?: return null
        val call = api.getCustomerHarvestTags(request) ?: return null
        val response = call.awaitResponse()

        // A non-2xx status returns null without any analytics event.
        if (!response.raw().isSuccessful) {
            return null
        }

        AppUtils.logAnalyticsEvent(
            "user_tags_synced",
            Pair("Success", "success"),
            Pair("Error", "none"),
            Pair("cid", encryptionService.decryptCid(cid).toString())
        )

        // The result is discarded, and the next line returns the same body object.
        response.body()?.removeDuplicates()

        response.body()
    } catch (e: Exception) {
        AppUtils.logAnalyticsEvent(
            "user_tags_synced",
            Pair("Success", "fail"),
            Pair("Error", e.toString()),
            Pair("cid", encryptionService.decryptCid(cid).toString())
        )

        val message = "Exception Caught on getCustomerHarvestTags: $e"
        // The error is logged only when the application is initialized and logging is enabled.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(tag, message)
        }
        null
    }
}
