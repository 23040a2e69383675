/*
 * Waits for an offline map sync job's result while a progress observer, launched in the caller's
 * scope, reports to the worker. The observer is cancelled once the result arrives, and a null job
 * yields null.
 */
package offline

import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncResult
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OfflineSyncJobRunner(
    private val job: OfflineMapSyncJob?,
    private val worker: OfflineSyncJobWorker,

    ) {

    suspend fun run(scope: CoroutineScope): Result<OfflineMapSyncResult>? {
        val obs = OfflineSyncProgressObserver(job, worker)

        val observingJobProgress =
            scope.launch {
                obs.observe()
            }

        // The observer is launched before this null check, so it is cancelled here as well.
        val currentJob = job ?: run {
            observingJobProgress.cancel()
            return null
        }

        val awaitResult = currentJob.result()
        observingJobProgress.cancel()
        return awaitResult
    }
}
