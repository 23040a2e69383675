/*
 * Passes the view model's sync state to the sync service's getFlow.
 */
package app.customer

suspend fun WebPageFragment.webPageFlowTask() {
    dataSyncService.getFlow(viewModel.syncState, "APIWorker_WebPageTag")
}
