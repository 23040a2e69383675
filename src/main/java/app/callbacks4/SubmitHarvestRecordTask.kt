/*
 * Passes a harvest record, its form configuration and the activity's encryption service to
 * showFormError; the onSuccess callback builds an ActionInvoker for the record and invokes it at
 * once.
 */
package app.callbacks4

import app.callbacks2.ActionInvoker
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun submitHarvestRecordTask(
    activity: MainActivity,
    saveHarvestRecordRequest: SaveHarvestRecordRequest,
    formConfig: GetFormConfigurationResponse,
) {
    activity.harvestSubmissionUtilities.showFormError(
        context = activity,
        harvestRecord = saveHarvestRecordRequest,
        form = formConfig,
        encryptionService = activity.encryptionService,
        onSuccess = { ActionInvoker(11, activity, saveHarvestRecordRequest)() }
    )
}
