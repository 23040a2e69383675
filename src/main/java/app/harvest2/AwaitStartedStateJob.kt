package app.harvest2

import androidx.lifecycle.withStarted

class AwaitStartedStateJob(private val owner: HarvestFilterBottomSheet, private val fragment: HarvestFilterFragment) {
    // Binds the filter sheet to the page view model once the sheet's lifecycle is at least STARTED.
    suspend fun invokeSuspend() {
        // Suspends until STARTED; if the lifecycle is destroyed first, withStarted throws and
        // nothing is applied.
        owner.lifecycle.withStarted {
            owner.bindViewModel(fragment.viewModel)
        }
    }
}
