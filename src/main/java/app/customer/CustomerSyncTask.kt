package app.customer

import com.talderix.gooutdoors.models.Customer

suspend fun WebPageFragment.customerSyncTask(customerId : Int?) {
    customerId?.let {
        // A null id does nothing. setPrimaryUserTask later reads this id.
        retryCount = it
        // The second parameter is left at its default value
        dataSyncService.syncNewCustomer(Customer().also { cust -> cust.id = it }, tag = "APIWorker_WebPageTag")
    }
}
