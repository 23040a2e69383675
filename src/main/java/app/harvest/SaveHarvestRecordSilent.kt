/*
 * Forwards the request to submitHarvestRecord with flags false, then true.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordSilent(owner: HarvestFormFragment, request: SaveHarvestRecordRequest) {
    owner.submitHarvestRecord(request, false, true)
}
