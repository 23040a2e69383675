/*
 * Generates a random UUID as a biometric token for the customer held in
 * biometricService.biometricCustomer and registers it with licenseService under that customer's
 * id. Only when the reply reports success is the token encrypted and saved as the primary user, on
 * the main thread. Every exit path clears biometricCustomer, so each call consumes the pending
 * customer once.
 */
package app.customer

import android.util.Log
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.services.AppDataManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication

/**
 * Extension function that creates a biometric token for the biometric customer,
 * registers it with the license service and stores it encrypted.
 */
suspend fun WebPageFragment.storeBiometricToken() {
    if (biometricService.biometricCustomer == null) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("WebPageFragment", "unable to store biometric token to DB. biometric customer was null")
        }
        biometricService.biometricCustomer = null
        return
    }

    val uid: String = UUID.randomUUID().toString()
    // The token itself is a secret and is not written to the log
    val message = "uniqueid for ${biometricService.biometricCustomer?.firstName} created"
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i("LicenseLookupFragment", message)
    }
    val registeredCustomerId = biometricService.biometricCustomer?.id
    // A null customer id skips the network call and leaves result null, so the failure branch
    // runs.
    val result: BiometricResult? = registeredCustomerId?.let {
        licenseService.addBiometricTokenAsync(uid, it).await() as BiometricResult?
    }

    if (result?.isSuccess == true) {
        val token: Token = encryptionService.encryptToken(uid)
        // Cannot be null here, because a successful result can only come from the let block, which
        // runs only with a non-null id.
        val customerId = registeredCustomerId!!
        withContext(Dispatchers.Main) { dataManager.setPrimaryUser(customerId, token) }
    } else {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("WebPageFragment", "unable to store biometric token to DB")
        }
    }
    biometricService.biometricCustomer = null
}
