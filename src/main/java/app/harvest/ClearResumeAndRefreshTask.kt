/*
 * Deletes the resume submission, then refreshes the list only when hosted by MainActivity.
 */
package app.harvest

import com.talderix.gooutdoors.MainActivity

suspend fun clearResumeAndRefreshTask(owner: HarvestFormFragment) {
    owner.dataManager.deleteResumeHarvestSubmission(owner.resumeSubmissionId)
    (owner.activity as? MainActivity)?.refreshRecyclerAdapter()
}
