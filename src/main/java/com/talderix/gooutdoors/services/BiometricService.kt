package com.talderix.gooutdoors.services

import android.content.Context
import androidx.biometric.BiometricManager
import com.talderix.gooutdoors.models.Customer

/**
 * Biometric sign-in: whether the device can do it, and the customer whose token is being set up.
 */
class BiometricService(context: Context) : BaseService(context) {
    lateinit var dataManager: AppDataManager

    /** The customer a biometric token is being stored for; cleared once the token is saved or given up. */
    var biometricCustomer: Customer? = null

    val isBiometricSupported: Boolean
        get() = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
}
