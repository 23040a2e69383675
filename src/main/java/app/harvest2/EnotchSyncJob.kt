package app.harvest2

import app.ui2.BaseFragment

class EnotchSyncJob(private val fragment: BaseFragment) {
    val EnotchSyncWorkTag = "APIWorker_EnotchSync"

    suspend fun invokeSuspend() {
        val service = fragment.workService()
        val anchor = fragment.requireState()
        // Looks up work by this tag, tied to the state's lifecycle owner.
        service.getFlow(anchor.lifecycleOwner, EnotchSyncWorkTag)
    }
}
