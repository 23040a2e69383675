/*
 * Resolves a customer id from an order id string by posting it to the license API and reading cid
 * from the reply. Non-numeric input, a missing interface or call, an unsuccessful status or an
 * empty body all give null. Any exception is logged under the same conditions as the other
 * fetchers and sent to Crashlytics.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.CidResponse
import com.talderix.gooutdoors.models.OrderIdRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.awaitResponse

class CidFromOrderIdFetcher(
    private val oid: String,
    private val biometricRepository: LicenseService
) {
    /**
     * For example, "1234" is sent as 1234, while "12a" or a value beyond the Int range returns
     * null before any network call.
     */
    suspend fun fetch(): Int? {
        return try {
            // Convert oid to Int (handles String -> number conversion)
            val orderId = oid.toIntOrNull() ?: return null

            val license = biometricRepository.apiService.createLicenseInterface()
                ?: return null

            // Create request object for the API
            val request = OrderIdRequest(orderId = orderId)

            val call = license.getCustomerIdFromOrderId(request) ?: return null
            // awaitResponse suspends and returns non-2xx responses instead of throwing; only
            // transport or conversion errors throw.
            val response = call.awaitResponse()

            // Checks the status of the underlying OkHttp response.
            if (response.raw().isSuccessful && response.body() != null) {
                val responseBody = response.body() as? CidResponse
                val customerId = responseBody?.cid

                // Analytics event
                AppUtils.logAnalyticsEvent(
                    "system_get_oid_from_url",
                    Pair("oid", oid)
                )

                // The analytics event is logged whenever a body arrives, even if its cid is null,
                // so the result can still be null here.
                customerId
            } else {
                null
            }
        } catch (e: Exception) {
            val errorMessage = "Exception caught on GetCidFromOrderId: ${e.message}"

            if (MainApplication.isInitialized() &&
                AppDataManager(MainApplication.instance).shouldLogData()
            ) {
                Log.e("LicenseService", errorMessage)
            }

            FirebaseCrashlytics.getInstance().recordException(e)

            null
        }
    }

}
