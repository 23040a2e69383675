/*
 * Awaits the licences call and wraps a CustomerLicenseDto response in a CustomerLicense. A null
 * response yields null.
 */
package app.worker.tasks

import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.CustomerLicenseDto
import com.talderix.gooutdoors.workers.APIWorker

class CustomerLicenseLoader(
    val worker: APIWorker,
) {
    suspend operator fun invoke(customerId: String): CustomerLicense? {
        // The nullable cast lets null through, but a response of another type throws
        // ClassCastException.
        val customerLicenseAsync =
            worker.apiService().getCustomerLicensesAsync(customerId).await() as CustomerLicenseDto?
        val customerLicense =
            if (customerLicenseAsync != null) CustomerLicense(customerLicenseAsync) else null
        return customerLicense
    }
}
