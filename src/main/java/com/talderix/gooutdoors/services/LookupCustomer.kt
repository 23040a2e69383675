/*
 * Looks up a customer's reservations through the license API and records a
 * user_reservations_synced analytics event for each outcome. Each event carries the customer ID as
 * passed in, not the trimmed one. The call runs through execute(), which blocks the calling thread
 * even though the function suspends.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.CustomerReservationRequest
import com.talderix.gooutdoors.models.CustomerReservationResponse
import com.talderix.gooutdoors.utilities.AppUtils

/**
 * Fetches the customer's reservations and logs the sync outcome to analytics.
 */
suspend fun LicenseService.lookupCustomer(customerID: String): CustomerReservationResponse? {
    try {
        val updatedCustomerID = customerID.trim()

        val blindRequest = CustomerReservationRequest(updatedCustomerID)
        val call = apiService.createLicenseInterface()?.let {
            it.getCustomerReservation(blindRequest)
        }

        // A missing interface leaves the call, and so the response, null. Neither branch then
        // runs, and the function returns null without logging any analytics event.
        val response = call?.execute()
        if (response != null && response.isSuccessful) {
            AppUtils.logAnalyticsEvent(
                "user_reservations_synced",
                *arrayOf(
                    Pair("success", "success"),
                    Pair("error", "none"),
                    Pair("cid", customerID)
                )
            )
            return response.body()
        } else if (response != null && !response.isSuccessful) {
            AppUtils.logAnalyticsEvent(
                "user_reservations_synced",
                *arrayOf(
                    Pair("success", "fail"),
                    Pair("error", "error"),
                    Pair("cid", customerID)
                )
            )
            // On a failed status the body is still returned, but Retrofit gives a null body for
            // non-2xx responses, so callers get null here too.
            return response.body()
        }
    } catch (e: Exception) {
        // Exceptions are not rethrown or sent to Crashlytics. The error text goes into analytics,
        // and also to the log when logging is enabled.
        AppUtils.logAnalyticsEvent(
            "user_reservations_synced",
            *arrayOf(
                Pair("success", "fail"),
                Pair("error", e.toString()),
                Pair("cid", customerID)
            )
        )
        val msg = "Exception Caught On lookupCustomer(): $e"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){
            Log.e("LicenseService", msg)
        }
    }
    return null
}
