package app.exempt.report

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import kotlinx.coroutines.launch

fun HarvestReportFragment.showPrimaryUserWarning(formResponse: GetFormConfigurationResponse) {
    // Runs in the lifecycleScope of the fragment, so it is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch {
        // The customers whose linked licences allow this form are named in the warning.
        val formId = formResponse.formInformation?.formType?.formID
        viewModel.authorizedUsers.value = viewModel.linkedLicenseFormIds.value
            .filterValues { formId in it }
            .mapValues { (customerId, _) -> dataManager.getCustomerByID(customerId)?.fullName() ?: "" }
        // Continue goes on to the form, offering to resume a stored submission first.
        showPrimaryUserWarning { loadResumeSubmission(formResponse) }
    }
}
