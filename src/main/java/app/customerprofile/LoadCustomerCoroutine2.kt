/*
 * Stores the customer whose id equals selectedIndex in licenseImage, if found.
 */
package app.customerprofile

suspend fun LicenseViewFragment.loadCustomer() {
    dataManager.getCustomerByID(viewModel.selectedIndex)?.let { customer ->
        viewModel.licenseImage.value = customer
    }
}
