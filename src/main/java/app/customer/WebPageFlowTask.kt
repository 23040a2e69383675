package app.customer

suspend fun WebPageFragment.webPageFlowTask() {
    // Same tag that customerSyncTask passes to syncNewCustomer.
    syncService().getFlow(webPageViewModel.syncState, "APIWorker_WebPageTag")
}
