/*
 * Modifies the stored request through realmManager; each callback builds a new CallbackDispatcher,
 * passing null form information when formConfiguration is null.
 */
package app.harvest

import app.callbacks2.CallbackDispatcher
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun modifyHarvestRecordTask(owner: HarvestFormFragment, request: SaveHarvestRecordRequest, configuration: HarvestFormState) {
    owner.realmManager.modifyObject(request) { CallbackDispatcher(2, owner.formConfiguration?.formInformation, configuration)(it) }
}
