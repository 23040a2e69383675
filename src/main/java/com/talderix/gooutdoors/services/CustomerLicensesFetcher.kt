/*
 * Requests one customer's licenses, passing the configured stackable-license display setting, and
 * returns the body only for a successful HTTP response. The success event is recorded only on that
 * path. A null or unsuccessful response gives null with no event. Any exception is logged when
 * allowed, reported as a failed sync and gives null.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.models.CustomerLicenseDto
import com.talderix.gooutdoors.models.CustomerLicensesRequest
import com.talderix.gooutdoors.utilities.AppUtils
import retrofit2.awaitResponse
import com.talderix.gooutdoors.MainApplication

internal class CustomerLicensesFetcher(
    private val licenseService: LicenseService,
    private val cid: String
) {
    suspend fun fetch(): CustomerLicenseDto? {
        return try {
            // Null when the config or its license settings are absent, and passed to the request
            // as is.
            val displayStackableLicenses = licenseService.config?.goOutdoorsLicenseSettings?.displayStackableLicenses

            val request = CustomerLicensesRequest(
                customerId = cid,
                shouldDisplayStackableLicenses = displayStackableLicenses
            )

            val api = licenseService.apiService.createLicenseInterface()
            // awaitResponse suspends until the Retrofit call finishes; non-2xx responses return
            // normally rather than throwing.
            val response = api?.getCustomerLicenses(request)?.awaitResponse()

            if (response != null && response.isSuccessful) {
                AppUtils.logAnalyticsEvent(
                    "user_licenses_synced",
                    Pair("Success", "success"),
                    Pair("Error", "none"),
                    Pair("cid", licenseService.encryptionService.decryptCid(request.customerId).toString())
                )
                // The body can still be null on a successful response.
                response.body()
            } else {
                null
            }
        } catch (e: Exception) {
            val error = "Exception Caught On getCustomerLicenses(): ${e.message}"

            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", error)
            }

            AppUtils.logAnalyticsEvent(
                "user_licenses_synced",
                Pair("Success", "fail"),
                Pair("Error", e.toString()),
                Pair("cid", licenseService.encryptionService.decryptCid(cid).toString())
            )
            null
        }
    }
}
