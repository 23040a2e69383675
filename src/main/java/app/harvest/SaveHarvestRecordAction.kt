package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordAction(viewModel: FormFragment, saveHarvestRecordRequest: SaveHarvestRecordRequest) {
    // A failed update only sets the state's error message; other state fields are copied
    // unchanged.
    viewModel.realmManager.modifyObject(saveHarvestRecordRequest = saveHarvestRecordRequest, onUpdateError = {
        viewModel.updateState {
            copy(
                error = "Failed to save harvest record. Please try again later."
            )
        }
    })
}
