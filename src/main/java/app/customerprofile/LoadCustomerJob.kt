/*
 * Fetches the customer by id and keeps it as pendingPrimaryUser.
 */
package app.customerprofile

suspend fun LicenseListFragment.loadCustomer(customerID: Int) {
    pendingPrimaryUser = dataManager.getCustomerByID(customerID)
}
