package app.license

import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel

/** The lookup matched several customers: the full SSN is asked for (the config's message). */
fun ssnRequiredCoroutine(viewModel: LicenseLookupViewModel) {
    viewModel.lookupLoading.value = false
    viewModel.lookupMessage.value = viewModel.config?.goOutdoorsLicenseSettings?.fullSSNSyncMessage
    viewModel.fullSSNRequest.value = viewModel.request
}

/** The lookup matched nobody: the app's no-customer message is shown. */
fun customerMissingCoroutine(viewModel: LicenseLookupViewModel) {
    viewModel.lookupLoading.value = false
    viewModel.lookupMessage.value = viewModel.config?.goOutdoorsLicenseSettings?.noCustomerFoundMsg
}

/** The user name and password matched nobody: the app's no-customer message is shown. */
fun customerNotFoundCoroutine(viewModel: LicenseLookupEmailViewModel) {
    // The email page shows its emailAddress stream's text as a message (LicenseLookupObserver kind 2).
    viewModel.emailAddress.value = viewModel.config?.goOutdoorsLicenseSettings?.noCustomerFoundMsg ?: ""
}
