/*
 * Reports a sync job as active while its status is neither Failed nor Succeeded.
 */
package offline

import com.sytenix.tasks.JobStatus
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob

class IsJobActive(
    private val job: OfflineMapSyncJob
) {

    operator fun invoke(): Boolean {
        return job.status.value != JobStatus.Failed && job.status.value != JobStatus.Succeeded
    }
}
