/*
 * Runs after a form configuration is loaded and decides between offering to resume a stored
 * harvest submission and opening a fresh form. Inside the fragment's lifecycle scope it finds the
 * first stored submission with the same form id and builds both navigation callbacks. It then
 * either hands them to MainActivity's resume prompt or runs the new-record callback straight away.
 */
package app.exempt.report

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.Page
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

fun HarvestReportFragment.loadResumeSubmission(response: GetFormConfigurationResponse) {
    lifecycleScope.launch{

        val defaultPage = Page().apply {
            pageClass = "HarvestReportPageFragment"
            name = "HarvestReportPageFragment"
            type = 0
        }

        // When several stored submissions share the form id, only the first one returned is
        // offered.
        val resumeHarvestRecordSearched = dataManager.getResumeHarvestSubmissions().firstOrNull {
            it.formId == response.formId
        }

        val action = resumeHarvestAction(resumeHarvestRecordSearched, response, defaultPage)
        val newRecordAction = newHarvestAction(resumeHarvestRecordSearched, response, defaultPage)
        // With no match the new-record callback runs at once; its deleteResumeSubmission call then
        // does nothing because the request is null.
        if (resumeHarvestRecordSearched!=null){
            (activity as MainActivity).harvestSubmissionUtilities.promptResumeForCustomer(
                context as FragmentContextWrapper,
                resumeHarvestRecordSearched,
                response,
                encryptionService,
                action,
                newRecordAction
            )

        } else newRecordAction()
    }

}
