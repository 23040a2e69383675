/*
 * Registers a new random token id for the customer with the license service and, only when that
 * succeeds and the fragment still has a context, saves the encrypted token as the primary user on
 * the main thread.
 */
package app.ui2

import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.models.Customer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal suspend fun HomePageFragment.addBiometricToken(customer: Customer) {
    val tokenId = UUID.randomUUID().toString()
    val added = licenseService.addBiometricTokenAsync(tokenId, customer.id).await() as BiometricResult?
    if (added?.isSuccess == true && context != null) {
        val token = encryptionService.encryptToken(tokenId)
        withContext(Dispatchers.Main) {
            dataManager.setPrimaryUser(
                customer.id,
                token
            )
        }
    }
}
