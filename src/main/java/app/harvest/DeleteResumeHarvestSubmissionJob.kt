/*
 * Deletes the owner's resume harvest submission by its resumeSubmissionId, nothing more.
 */
package app.harvest

suspend fun deleteResumeHarvestSubmissionJob(owner: HarvestFormFragment) {
    owner.dataManager.deleteResumeHarvestSubmission(owner.resumeSubmissionId)
}
