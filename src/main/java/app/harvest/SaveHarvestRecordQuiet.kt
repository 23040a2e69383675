/*
 * Forwards the request to submitHarvestRecord with both boolean flags set false.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordQuiet(owner: HarvestFormFragment, request: SaveHarvestRecordRequest) {
    owner.submitHarvestRecord(request, false, false)
}
