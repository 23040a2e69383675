/*
 * Creates a random token for the pending biometric customer and records it through licenseService.
 * On success it encrypts the token and passes it to biometricLogin on the main dispatcher. Both
 * branches end by calling finishLookup and then clearing state.biometricCustomer.
 */
package app.customerprofile

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal suspend fun LicenseLookupPresenter.storeBiometricToken()
{
    if(state.biometricCustomer != null) {
        //the token must be stored into the database
        val uniqueId = UUID.randomUUID().toString()

        val data = "uniqueId for ${state.biometricCustomer?.firstName} created"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i("CustomerViewBottomSheetDialogFragment", data)
        }
        // The result is null when the customer has no id or the call yields null. Both cases count
        // as failure below, as does isSuccess being false.
        val result = state.biometricCustomer?.id?.let { licenseService.addBiometricTokenAsync(uniqueId, it).await() as BiometricResult? }

        if (result?.isSuccess != true) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Biometric token stored to DB failed"))
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseLookupFragment", "unable to store biometric token to DB")
            }
        } else {

            //The token must also be encoded at this step, and then passed into the biometricLogin function below
            val encodedToken = encryptionService.encryptToken(uniqueId)
            // Only the encrypted form of the token reaches biometricLogin, and the call runs on
            // the main dispatcher.
            withContext(Dispatchers.Main) {
                biometricLogin(encodedToken)
            }
            state.biometricCustomer = null
        }

        // On failure, state.biometricCustomer is still set when finishLookup runs. On success it
        // has already been cleared.
        finishLookup()
        state.biometricCustomer = null
    }
    else{
        FirebaseCrashlytics.getInstance().recordException(Exception("Biometric token stored to DB failed"))
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("LicenseLookupFragment", "unable to store biometric token to DB. biometric customer was null")
        }
        finishLookup()
        state.biometricCustomer = null

    }
}
