/*
 * Fetches award permits for one customer id through the license API. It returns null when no
 * interface can be built or the call throws. Failures are logged only when the app is initialized
 * and data logging is on, and are always reported to Crashlytics.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AwardPermitsResponse
import com.talderix.gooutdoors.models.CustomerAwardPermitsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AwardPermitsFetcher(
    private val biometricRepository: LicenseService,
    private val cid: String
) {

    /**
     * Suspends on the interface call; a non-2xx status or a parse failure surfaces as an exception
     * caught below.
     */
    suspend fun fetch(): AwardPermitsResponse? {
        return try {
            // 1. Get Service
            val licenseInterface = biometricRepository.apiService.createLicenseInterface()
                ?: return null

            // 2. Prepare Body
            val request = CustomerAwardPermitsRequest(cid = cid)

            // 3. Execute Call
            licenseInterface.getCustomerAwardPermits(request = request)

        } catch (e: Exception) {
            val errorMessage = "Exception Caught on getCustomerAwardPermits ${e.message}"

            // isInitialized is checked first so MainApplication.instance is not touched before it
            // exists; a new AppDataManager is built only to read the switch.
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
