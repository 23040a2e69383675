/*
 * Passes the view model's syncStatus and a worker name to dataSyncService.getFlow.
 */
package app.jalroren

suspend fun syncJalroRen(fragment: JalroRenFragment) {
    fragment.dataSyncService.getFlow(
        fragment.viewModel.syncStatus, "APIWorker_JalroRenSync")
}
