/*
 * Calls syncService.getFlow for "APIWorker_LicenseSync", ignoring the returned value.
 */
package app.customerprofile

suspend fun LicenseViewFragment.syncLicenseList() {
    syncService.getFlow(viewModel.lifecycleOwner, "APIWorker_LicenseSync")
}
