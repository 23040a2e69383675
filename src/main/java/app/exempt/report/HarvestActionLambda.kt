/*
 * Builds the callbacks for the resume-or-new prompt and for list items. The resume and new-record
 * callbacks both switch MainActivity to a form page built by ReportFormPageFactory from the same
 * form configuration. Only the resume callback passes the stored record's id and sets a decrypted
 * CID on HarvestFormFragment's static field. The list-item callback starts openListItem in the
 * fragment's lifecycle scope.
 */
package app.exempt.report

import androidx.lifecycle.lifecycleScope
import app.forms.ReportFormPageFactory
import app.harvest.HarvestFormFragment
import app.ui2.ListViewFragment
import app.ui2.openListItem
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

// Opens the harvest form for the stored submission, preselecting its decrypted CID
fun HarvestReportFragment.resumeHarvestAction(
    resumeHarvestRecordSearched: SaveHarvestRecordRequest?,
    response: GetFormConfigurationResponse,
    defaultPage: Page
): () -> Unit = {
        HarvestFormFragment.preselectedValueId = resumeHarvestRecordSearched?.encryptedCID?.let { encryptionService.decryptCid(it) }
        (activity as MainActivity)
        .changeFragment(
            fragment = ReportFormPageFactory.create(
                formResponse = response,
                exemptHunterCredentials = exemptCredentials,
                recordUuid = resumeHarvestRecordSearched?.id
            ), 
            page = defaultPage
        )
}

// Drops the stored submission and opens an empty harvest form
fun HarvestReportFragment.newHarvestAction(
    resumeHarvestRecordSearched: SaveHarvestRecordRequest?,
    response: GetFormConfigurationResponse,
    defaultPage: Page
): () -> Unit = {
    runBlocking {
        // Blocks the calling thread until the suspend deletion finishes, so the empty form opens
        // only after the stored submission is removed.
        deleteResumeSubmission(resumeHarvestRecordSearched)
    }
    (activity as MainActivity)
        .changeFragment(
            fragment = ReportFormPageFactory.create(
                formResponse = response,
                exemptHunterCredentials = exemptCredentials
            ), 
            page = defaultPage
        )
}

/**
 * Returns a callback without running it; each call starts a new coroutine, which is cancelled
 * along with the fragment's lifecycle scope.
 */
fun ListViewFragment.listItemAction(item: ListItem, mainActivity: MainActivity, page: Page): () -> Unit = {
    lifecycleScope.launch {
        openListItem(item, mainActivity, page)
    }
}
