package app.customerprofile

import app.ui2.PageFragment
import com.talderix.gooutdoors.models.Customer

suspend fun PageFragment.trackLicenseTealium(customer: Customer) {
    // Sends a my_licenses event with production customer ids and the test-mode flag.
    tealiumHelper.trackEvent(
        "my_licenses",
        dataManager.getProdCustomerIds(),
        customer,
        dataManager.isTestMode)
}
