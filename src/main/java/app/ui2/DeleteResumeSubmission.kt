package app.ui2

import com.talderix.gooutdoors.models.Page

/**
 * Deletes the previously stored resume harvest submission of a page
 */
suspend fun deleteResumeSubmission(
        page: Page?,
        fragment: ListViewFragment
) {
        val submissionId = page?.resumeForm?.id

        // Nothing is deleted when the page, its resume form or the form id is null.
        submissionId?.let {
                fragment.dataManager.deleteResumeHarvestSubmission(it)
        }
}
