/*
 * Awaits the harvest service call for one customer and returns its untyped result.
 */
package app.worker.tasks

import com.talderix.gooutdoors.workers.APIWorker

class CustomerHarvestTagsLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(customerId: String): Any? {
        return worker.harvestService().getCustomerHarvestTagsAsync(customerId).await()
    }
}
