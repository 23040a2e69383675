/*
 * Deletes the customer by id, refreshes the activity's list, then logs in the view model's
 * selected primary customer with the biometric offer, if one is found.
 */
package app.customerprofile

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Customer

suspend fun LicenseListFragment.customerActionCoroutine(customer: Customer) {
    dataManager.deleteUser(customer.id)
    (activity as MainActivity).refreshRecyclerAdapter()
    val tempViewModel = viewModel
    val tempCustomer = tempViewModel.selectPrimaryCustomer()
    tempCustomer?.let { loginCustomer(it, true) }
}
