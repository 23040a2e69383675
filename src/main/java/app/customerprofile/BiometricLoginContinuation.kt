/*
 * Makes the pending biometric customer, if there is one, the primary user with the given token,
 * then always opens the user page.
 */
package app.customerprofile

import com.talderix.gooutdoors.models.Token

suspend fun biometricLogin(parent: LicenseLookupEmailFragment, token: Token?) {
    val biometricCustomer = parent.biometricService.biometricCustomer
    if (biometricCustomer != null) {
        val accountId: Int = biometricCustomer.id!!
        parent.dataManager.setPrimaryUser(accountId, token)
    }
    parent.openUserPage()
}
