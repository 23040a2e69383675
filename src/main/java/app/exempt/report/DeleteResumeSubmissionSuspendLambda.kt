/*
 * Deletes the stored harvest submission by the request's id; it does nothing when the request or
 * its id is null.
 */
package app.exempt.report

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun HarvestReportFragment.deleteResumeSubmission(it: SaveHarvestRecordRequest?) {
    it?.id?.let{
        dataManager.deleteResumeHarvestSubmission(it)
    }
}
