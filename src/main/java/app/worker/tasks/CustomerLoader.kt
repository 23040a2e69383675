/*
 * Decrypts the id, parses it to an Int, loads the stored customer, and fetches demographics using
 * the still-encrypted id. It then writes the demographics onto the customer inside a database
 * modify block. Each step that yields null ends the call with null, so a customer is returned only
 * after its demographics were saved.
 */
package app.worker.tasks

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerDemographics
import com.talderix.gooutdoors.workers.APIWorker

class CustomerLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(encryptedId: String): Customer? {
        val cid = worker.cryptoService().decryptCid(encryptedId)
        if (cid == null) {
            return null
        }
        val customerId = cid.toIntOrNull()
        if (customerId == null) {
            return null
        }
        val customer = worker.dataService().getCustomerByID(customerId) as Customer?
        if (customer == null) {
            return null
        }
        val demographics = worker.apiService().getCustomerDemographicsAsync(encryptedId).await() as CustomerDemographics?
        if (demographics == null) {
            return null
        }
        // Kind 0 makes the handler cast the block's argument to Customer and call
        // saveCustomerDemographics on it.
        val saveDemographics = ClickActionHandler(0, demographics)
        worker.databaseService().modifyObject(customer) { saveDemographics(it) }
        return customer
    }
}
