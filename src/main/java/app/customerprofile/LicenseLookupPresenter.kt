package app.customerprofile

import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.BiometricService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService

/**
 * The licence lookup screen as its jobs (loadCustomer, setPrimaryUser, storeBiometricToken) see it:
 * the biometric sign-in state, the services, and the steps that end the lookup.
 */
interface LicenseLookupPresenter {
    val state: BiometricService
    val viewModel: LicenseLookupViewModel
    val dataManager: AppDataManager
    val licenseService: LicenseService
    val encryptionService: EncryptionService

    /** Signs the biometric customer in with [token], the encrypted form of its stored token. */
    suspend fun biometricLogin(token: Token)

    /** Ends the lookup: the user's profile page opens. */
    fun finishLookup()
}
