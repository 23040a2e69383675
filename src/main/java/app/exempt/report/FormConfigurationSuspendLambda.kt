package app.exempt.report

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import kotlinx.coroutines.launch

fun HarvestReportFragment.showPrimaryUserWarning(formResponse: GetFormConfigurationResponse) {
    // Runs in the lifecycleScope of the fragment, so it is cancelled when the fragment is
    // destroyed.
    lifecycleScope.launch {
        executeSuspending {
            showPrimaryUsersDialog(formConfigurationResponse = formResponse)
        }
    }
}
