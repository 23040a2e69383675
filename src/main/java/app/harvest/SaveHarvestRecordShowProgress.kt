/*
 * Marks the form as submitting, then submits with the second flag true and forwards showProgress.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordShowProgress(owner: HarvestFormFragment, request: SaveHarvestRecordRequest, showProgress: Boolean) {
    owner.formViewModel.isSubmitting.postValue(true)
    owner.submitHarvestRecord(request, true, showProgress)
}
