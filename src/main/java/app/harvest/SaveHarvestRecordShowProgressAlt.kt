/*
 * Flags isSubmitting true via postValue, then calls submitHarvestRecord with true and the given
 * showProgress.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordShowProgressAlt(owner: HarvestFormFragment, request: SaveHarvestRecordRequest, showProgress: Boolean) {
    owner.formViewModel.isSubmitting.postValue(true)
    owner.submitHarvestRecord(request, true, showProgress)
}
