/*
 * Calls showFormError through submissionUtilities, handing it a callback that runs one
 * ActionInvoker built beforehand.
 */
package app.harvest

import app.callbacks2.ActionInvoker
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun submitHarvestRecordTask(owner: HarvestFormFragment, request: SaveHarvestRecordRequest, configuration: HarvestFormState) {
    val action = ActionInvoker(3, owner, configuration)
    // requireContext throws if the fragment is not attached.
    owner.submissionUtilities.showFormError(
        owner.requireContext(), request, owner.formConfiguration, owner.encryptionService, { action() }
    )
}
