/*
 * Removes the owner's resume harvest submission by resumeSubmissionId without refreshing anything.
 */
package app.harvest

suspend fun deleteResumeHarvestSubmissionTask(owner: HarvestFormFragment) {
    owner.dataManager.deleteResumeHarvestSubmission(owner.resumeSubmissionId)
}
