package checkin

import app.checkin.CustomerRecord
import app.checkin.GroupWMACheckInFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds the customer found by the group lookup to the group check-in as an added member. The list
 * merges the posted rows into the members it shows.
 */
suspend fun addGroupCustomerTask(fragment: GroupWMACheckInFragment, customer: CustomerRecord) {
    withContext(Dispatchers.Main) {
        customer.isAdded = true
        fragment.viewModel.customersLiveData.value = listOf(customer)
    }
}
