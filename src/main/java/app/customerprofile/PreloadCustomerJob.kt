/*
 * Asks the view model to pick the primary customer and ignores the result.
 */
package app.customerprofile

suspend fun LicenseListFragment.preloadCustomer() {
    viewModel.selectPrimaryCustomer()
}
