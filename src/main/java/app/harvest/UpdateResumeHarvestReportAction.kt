/*
 * Forwards a harvest save request to the data manager's update call for resume harvest reports.
 */
package app.harvest

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun updateResumeHarvestReportAction(viewModel: FormFragment, saveHarvestRecordRequest: SaveHarvestRecordRequest) {
    viewModel.dataManager.updateResumeHarvestReport(saveHarvestRecordRequest)
}
