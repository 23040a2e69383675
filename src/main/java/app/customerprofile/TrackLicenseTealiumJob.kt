/*
 * Sends a "my_licenses" tracking event with the customer, the production customer ids and the
 * test-mode flag.
 */
package app.customerprofile

import com.talderix.gooutdoors.models.Customer

suspend fun LicenseListFragment.trackLicenseTealium(customer: Customer) {
    tealiumHelper.trackEvent(
        "my_licenses",
        dataManager.getProdCustomerIds(),
        customer,
        dataManager.isTestMode())
}
