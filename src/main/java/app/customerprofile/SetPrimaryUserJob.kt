package app.customerprofile

import com.talderix.gooutdoors.models.Customer

suspend fun LicenseListFragment.setPrimaryUser(customer: Customer) {
    // customer.id must be non-null, or this throws before anything is stored.
    dataManager.setPrimaryUser(customer.id!!)
    // Logged in: the list's login observer opens the customer's page.
    viewModel.loginState.value = customer
}
