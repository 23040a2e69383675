package app.customerprofile

    /**
     * Collects the license lookup worker flow into the view model.
     */
    suspend fun LicenseLookupEmailFragment.observeApiWorkerContinuation() {
        // Feeds worker results into lookupStatus, which the fragment observes with
        // LicenseLookupObserver kind 1.
        customerService.getFlow(viewModel.lookupStatus, "APIWorker_LicenseLookupTag")
    }
