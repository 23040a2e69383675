/*
 * Forwards a harvest save request to the data manager's add call for resume harvest reports.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun addResumeHarvestReportAction(viewModel : FormFragment, saveHarvestRecordRequest: SaveHarvestRecordRequest) {
    viewModel.dataManager.addResumeHarvestReport(saveHarvestRecordRequest)
}
