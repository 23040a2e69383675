/*
 * Fetches the demographics for one customer id through the license API and records a
 * "user_demographic_synced" analytics event. It returns the API result, null when the interface
 * cannot be created, or null after any exception.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.models.CustomerDemographics
import com.talderix.gooutdoors.models.CustomerDemographicsRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.MainApplication

internal class CustomerDemographicsFetcher(
    private val licenseService: LicenseService,
    private val cid: String
) {
    suspend fun fetch(): CustomerDemographics? {
        return try {
            // The success event carries the decrypted cid, not the stored value.
            AppUtils.logAnalyticsEvent(
                "user_demographic_synced",
                Pair("Success", "success"),
                Pair("Error", "none"),
                Pair("cid", licenseService.encryptionService.decryptCid(cid).toString())
            )

            val api = licenseService.apiService.createLicenseInterface()
            val request = CustomerDemographicsRequest(cid)

            // The safe call yields null without a request when createLicenseInterface returns
            // null.
            api?.getCustomerDemographics(request)
        } catch (e: Exception) {
            val error = "Exception Caught On getCustomerDemographics(): ${e.message}"

            // Logcat output needs an initialized application whose data manager allows logging;
            // the failure event below is sent either way.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", error)
            }

            val cid = licenseService.encryptionService.decryptCid(cid).toString()
            AppUtils.logAnalyticsEvent(
                "user_demographic_synced",
                Pair("Success", "fail"),
                Pair("Error", e.toString()),
                Pair("cid", cid)
            )
            null
        }
    }
}
