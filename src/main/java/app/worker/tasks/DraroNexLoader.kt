/*
 * Returns, unchanged, getAllCustomerDraroNex's result for the given customer id.
 */
package app.worker.tasks

import com.talderix.gooutdoors.workers.APIWorker

class DraroNexLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(customerId: String): Any? {
        return worker.apiService().getAllCustomerDraroNex(customerId)
    }
}
