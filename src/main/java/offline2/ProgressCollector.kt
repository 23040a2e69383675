package offline2

import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects progress from an [OfflineMapSyncJob] using the provided collector.
 */
suspend fun collectProgress(job: OfflineMapSyncJob, collector: FlowCollector<Int>) {
    // Suspends for as long as the progress flow keeps emitting.
    job.progress.collect(collector)
}
