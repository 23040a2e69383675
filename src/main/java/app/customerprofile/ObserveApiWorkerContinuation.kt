package app.customerprofile

    /**
     * Collects the license lookup worker flow into the view model.
     */
    suspend fun LicenseLookupEmailFragment.observeApiWorkerContinuation() {
        // Feeds worker results into errorMessage, which the fragment observes with
        // LicenseLookupObserver kind 1.
        workerService().getFlow(viewModel.errorMessage, "APIWorker_LicenseLookupTag")
    }
