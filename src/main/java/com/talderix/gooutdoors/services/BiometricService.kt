package com.talderix.gooutdoors.services

import android.content.Context
import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.biometric.BiometricManager
import com.talderix.gooutdoors.models.Customer
import kotlinx.coroutines.launch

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

    /** Makes [customer] the primary user, then runs [onDone] on the fragment's scope. */
    fun setPrimaryUser(customer: Customer, listener: Any?, fragment: Fragment, onDone: () -> Unit) {
        fragment.lifecycleScope.launch {
            dataManager.setPrimaryUser(customer.id)
            onDone()
        }
    }

    /**
     * Asks whether [customer] becomes the primary user: yes makes it so and then runs [onSet], no
     * runs [onDeclined].
     */
    fun showSetPrimaryUserDialog(customer: Customer, listener: Any?, fragment: Fragment, onSet: () -> Unit, onDeclined: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("Set Primary User")
            .setMessage("Would you like to set " + customer.fullName() + " as the primary user")
            .setCancelable(true)
            .setPositiveButton("YES") { _, _ -> setPrimaryUser(customer, listener, fragment, onSet) }
            .setNegativeButton("No") { _, _ -> onDeclined() }
            .show()
    }

    companion object {
        /** The biometric sign-in offer: its positive button runs [onAccept]; any button closes it. */
        fun onDialogClick(onAccept: () -> Unit, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onAccept()
            }
        }
    }
}
