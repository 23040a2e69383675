/*
 * Forwards a sync job's progress to the worker through a SyncEventCollector, stopping once
 * IsJobActive reports that the job failed or succeeded. A null job or a null progress flow does
 * nothing.
 */
package offline

import app.sync.SyncEventCollector
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker
import kotlinx.coroutines.flow.takeWhile

class OfflineSyncProgressObserver(
    private val job: OfflineMapSyncJob?,
    private val worker: OfflineSyncJobWorker,

    ) {

    suspend fun observe() {
        val currentJob = job ?: return
        currentJob.progress
            ?.takeWhile { IsJobActive(currentJob)() }
            ?.let { progress ->
                progress.collect(SyncEventCollector(3, worker))
            }
    }
}
