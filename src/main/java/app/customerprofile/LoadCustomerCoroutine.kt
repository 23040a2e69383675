/*
 * Loads a customer by id into viewModel.customer, leaving it unchanged when none is found.
 */
package app.customerprofile

internal suspend fun LicenseLookupPresenter.loadCustomer(customerId: Int)
{
    val customer = dataManager.getCustomerByID(customerId)
    if(customer != null) {
        viewModel.customer = customer
    }
}
