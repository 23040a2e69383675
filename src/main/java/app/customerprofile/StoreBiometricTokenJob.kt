package app.customerprofile

import android.util.Log
import app.utils.AppUtils
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Registers a fresh random id for the selected customer and saves it locally only after the server
 * accepts it. selectedCustomer is cleared on every path.
 */
internal suspend fun LicenseListFragment.storeBiometricToken() {
        if (selectedCustomer == null) {
            if (AppUtils.isLoggingEnabled() && AppDataManager(AppUtils.getAppContext()).shouldLogData()) {
                Log.e(
                    "LicenseListPageFragment",
                    "unable to store biometric token to DB. biometric customer was null"
                )
            }
            selectedCustomer = null
            return
        }
        // A new random UUID string is made on each call, so every store replaces any earlier
        // token.
        val newId = UUID.randomUUID().toString()
        if (AppUtils.isLoggingEnabled() && AppDataManager(AppUtils.getAppContext()).shouldLogData()) {
            // The id is a login credential, so it is not written to the log
            Log.i(
                "LicenseListPageFragment",
                "uniqueid for " + selectedCustomer?.firstName + " is generated"
            )
        }

        // Now that we have an id, store that ID in the db
        val result = selectedCustomer?.let { customer ->
            biometricService.addBiometricTokenAsync(
                newId,
                customer.id!!
            ).await()
        }
        // On a null or failed result nothing is encrypted or saved on the device.
        if (result == null || !result.isSuccess()) {
            if (AppUtils.isLoggingEnabled() && AppDataManager(AppUtils.getAppContext()).shouldLogData()) {
                Log.e(
                    "LicenseListPageFragment",
                    "unable to store biometric token to DB"
                )
            }
        } else {
            val encodedString = encryptionService.encryptToken(newId)
            // saveBiometricToken runs on the main thread. Encryption happens before it, on the
            // caller's thread.
            withContext(Dispatchers.Main) {
                saveBiometricToken(encodedString)
            }
            selectedCustomer = null
        }
    selectedCustomer = null
}
