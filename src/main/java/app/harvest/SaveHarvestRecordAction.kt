package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun saveHarvestRecordAction(viewModel: FormFragment, saveHarvestRecordRequest: SaveHarvestRecordRequest) {
    // A failed update only sets the form's error message; the request is left as it was.
    try {
        viewModel.realmManager.modifyObject(saveHarvestRecordRequest) { }
    } catch (e: Exception) {
        viewModel.formViewModel.errorMessage.postValue("Failed to save harvest record. Please try again later.")
    }
}
