/*
 * Creates a random id and registers it through licenseService for the pending biometric customer.
 * If the registration succeeds, the id is encrypted by coreService and biometricLogin runs on the
 * main dispatcher. On every normal exit biometricCustomer is cleared, so each pending customer is
 * processed at most once. All logging happens only when the application is initialized and
 * shouldLogData allows it.
 */
package app.customerprofile

import android.util.Log
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import com.talderix.gooutdoors.MainApplication

/**
 * This function is an extension function that is used to store a biometric token asynchronously.
 */
suspend fun LicenseLookupEmailFragment.storeBiometricToken() {
    // Without a pending customer there is nothing to register, so the function stops before any
    // network call.
    if (biometricService.biometricCustomer == null) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseLookupEmailFragment", "unable to store biometric token to DB. biometric customer was null")
        }
        biometricService.biometricCustomer = null
        return
    }

    // Generate a UUID to associate with the biometric token and biometric customer.
    val unique = UUID.randomUUID().toString()

    val msg: String =
        "uniqueid for " + biometricService.biometricCustomer?.firstName + " created"
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i("LicenseLookupEmailFragment", msg)
    }

    // Store the biometric token asynchronously.
    val biometricCustomer = biometricService.biometricCustomer
    // Copying the customer into a local value lets the null check smart-cast it. A null customer
    // skips the call and counts as a failure below.
    val biometricResult: BiometricResult? =
        if (biometricCustomer == null) null
        else licenseService.addBiometricTokenAsync(unique, biometricCustomer.id).await() as BiometricResult?

    if (biometricResult == null || !biometricResult.isSuccess) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseLookupEmailFragment", "unable to store biometric token to DB")
        }
    } else {
        // The token is encrypted only after the server has accepted the id.
        val tk = coreService.encryptToken(
            unique
        )

        // biometricLogin changes the primary user and navigates between fragments, so it runs on
        // the main thread.
        withContext(Dispatchers.Main) {
            biometricLogin(this@storeBiometricToken, tk)
        }
        biometricService.biometricCustomer = null
    }
    biometricService.biometricCustomer = null
}
