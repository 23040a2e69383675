package app.harvest2

class EnotchSyncJob(private val fragment: HarvestFilterFragment) {
    val EnotchSyncWorkTag = "APIWorker_EnotchSync"

    suspend fun invokeSuspend() {
        val service = fragment.dataSyncService
        // Follows the work with this tag into the page's sync status.
        service.getFlow(fragment.syncStatus, EnotchSyncWorkTag)
    }
}
