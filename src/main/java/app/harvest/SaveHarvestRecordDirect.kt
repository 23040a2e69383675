/*
 * Sends the request straight to the owner's submitFeralSwine, nothing else.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordDirect(owner: HarvestFormFragment, request: SaveHarvestRecordRequest) {
    owner.submitFeralSwine(request)
}
