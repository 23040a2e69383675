/*
 * Registers a fresh random UUID as a biometric token for selectedCustomer with the license
 * service. Only on success is the encrypted token stored, with the customer id, as the primary
 * user on the main thread. Logging happens only when the app is initialised and data logging is
 * on. Every path ends with selectedCustomer cleared, so each call handles one pending customer.
 */
package app.customerprofile

import android.util.Log
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import com.talderix.gooutdoors.MainApplication

internal suspend fun LicenseListFragment.storeBiometricToken() {
        if (selectedCustomer == null) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(
                    "LicenseListPageFragment",
                    "unable to store biometric token to DB. biometric customer was null"
                )
            }
            selectedCustomer = null
            return
        }
        // The raw id goes to the service; only its encrypted form is kept locally.
        val newId = UUID.randomUUID().toString()
        val customerId = selectedCustomer!!.id
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            // The id is a login credential, so it is not written to the log
            Log.i(
                "LicenseListPageFragment",
                "uniqueid for " + selectedCustomer?.firstName + " is generated"
            )
        }

        // Now that we have an id, store that ID in the db
        val result = selectedCustomer?.let { customer ->
            licenseService.addBiometricTokenAsync(
                newId,
                customer.id
            ).await() as BiometricResult?
        }
        // A null result, including a null cast, counts as failure, and nothing is stored locally.
        if (result == null || !result.isSuccess) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(
                    "LicenseListPageFragment",
                    "unable to store biometric token to DB"
                )
            }
        } else {
            val encodedString = encryptionService.encryptToken(newId)
            withContext(Dispatchers.Main) {
                dataManager.setPrimaryUser(customerId, encodedString)
            }
            selectedCustomer = null
        }
    selectedCustomer = null
}
