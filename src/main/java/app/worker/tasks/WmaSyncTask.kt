/*
 * Passes the customer id to the worker's WMA sync and returns its result.
 */
package app.worker.tasks

import com.talderix.gooutdoors.workers.APIWorker

class WmaSyncTask(
    val worker: APIWorker,
) {
    suspend operator fun invoke(customerId: Int): Any? {
        return worker.wmaService.syncCustomerWMA(customerId)
    }
}
