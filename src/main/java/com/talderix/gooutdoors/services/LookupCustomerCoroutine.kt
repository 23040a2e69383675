/*
 * Sends a customer-id lookup through the license API and turns each outcome into a Retrofit
 * Response, so callers check a status code instead of catching exceptions. A null request yields
 * 400, a socket timeout 408 and any other exception 500, each with an empty body; every path past
 * the null check logs a user_sync_responded analytics event.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.GetCustomerIdResponse
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import retrofit2.awaitResponse

// Looks up the customer id for the request and reports the outcome to analytics.
suspend fun LicenseService.lookupCustomer(request: CustomerLookupRequest? = null): Response<GetCustomerIdResponse?>? {
    if (request == null) return errorLookupResponse(400)

    return try {
        val licenseInterface = apiService.createLicenseInterface()
        val response = licenseInterface?.getCustomerId(request)?.awaitResponse()
        // If the interface or call is null, response stays null: this branch logs failure with
        // "null: null" as the error and the function returns null rather than an error response.
        if (response?.raw()?.isSuccessful == true) {
            AppUtils.logAnalyticsEvent(
                "user_sync_responded",
                Pair("Success", true),
                Pair("Error", "none")
            )
        } else {
            AppUtils.logAnalyticsEvent(
                "user_sync_responded",
                Pair("Success", false),
                Pair("Error", "${response?.raw()?.code}: ${response?.errorBody()}")
            )
        }
        response
    } catch (e: SocketTimeoutException) {
        val errorMessage = "Exception Caught On lookupCustomer(): $e"
        // Console logging needs an initialized application and a data manager that allows logging;
        // analytics and Crashlytics reporting happen regardless.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseService", errorMessage)
        }
        AppUtils.logAnalyticsEvent(
            "user_sync_responded",
            Pair("Success", false),
            Pair("Error", e)
        )
        FirebaseCrashlytics.getInstance().recordException(e)
        errorLookupResponse(408)
    } catch (e: Exception) {
        val errorMessage = "Exception Caught On lookupCustomer(): $e"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseService", errorMessage)
        }
        AppUtils.logAnalyticsEvent(
            "user_sync_responded",
            Pair("Success", false),
            Pair("Error", e)
        )
        FirebaseCrashlytics.getInstance().recordException(e)
        errorLookupResponse(500)
    }
}

/**
 * Retrofit's Response.error rejects codes below 400, so each status passed here (400, 408, 500)
 * must stay at or above it.
 */
private fun errorLookupResponse(statusCode: Int): Response<GetCustomerIdResponse?> {
    val emptyBody = "".toResponseBody(null)
    return Response.error(statusCode, emptyBody)
}
