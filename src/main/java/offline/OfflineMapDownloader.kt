/*
 * Runs an offline map generation job for a worker and turns its outcome into a WorkManager result.
 * run clears and recreates the download directory and starts the job. monitorDownload then
 * forwards progress to the worker until the job's result arrives. finish logs an analytics event
 * and maps that result to success or failure. Cancellation is logged and rethrown, any other
 * exception becomes failure, and the job is cancelled however run exits.
 */
package offline

import android.util.Log
import android.util.Pair
import androidx.work.ListenableWorker
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineJobWorker
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import app.sync.SyncEventCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CancellationException
import com.talderix.gooutdoors.MainApplication

class OfflineMapDownloader(
    private val downloadFile: File,
    private val worker: OfflineJobWorker,

    ) {

    suspend fun run(pendingJob: GenerateOfflineMapJob): ListenableWorker.Result {
        return try {
            // File delete
            val directory = File(pendingJob.downloadDirectoryPath)
            // The directory is recreated empty so that files from an earlier run do not mix with
            // this download. mkdir creates only the last level, so the parent must already exist.
            directory.deleteRecursively()
            directory.mkdir()

            pendingJob.start()

            // coroutineScope provides the scope in which monitorDownload launches its progress
            // collector, and it waits for that child before returning.
            val outcome = coroutineScope {
                monitorDownload(pendingJob, worker)
            }

            finish(outcome)
        } catch (e: CancellationException) {
            val caller = worker::class.java.simpleName
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(caller, "Offline map job canceled:", e)
            }
            // Rethrown so that cancellation propagates instead of being turned into a failure
            // result by the next catch.
            throw e
        } catch (e: Exception) {
            val caller = worker::class.java.simpleName
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(caller, "Offline map job failed:", e)
            }
            ListenableWorker.Result.failure()
        } finally {
            // Runs after success, failure and cancellation alike.
            pendingJob.cancel()
        }
    }

    /**
     * Forwards the job's progress to the worker until the job's result arrives, and returns that
     * result.
     */
    private suspend fun CoroutineScope.monitorDownload(
        job: GenerateOfflineMapJob,
        worker: OfflineJobWorker
    ): Result<*> {
        val reporting = launch { job.progress.collect(SyncEventCollector(2, worker)) }
        val result = job.result()
        // Stops the collector once the result is in; otherwise coroutineScope would keep waiting
        // for as long as the progress flow keeps emitting.
        reporting.cancel()
        return result
    }

    private fun finish(outcome: Result<*>): ListenableWorker.Result {
        return if (outcome.isFailure) {
            AppUtils.logAnalyticsEvent(
                "map_download_complete",
                Pair("success", "fail"),
                Pair("Error", outcome.exceptionOrNull())
            )
            ListenableWorker.Result.failure()
        } else {
            AppUtils.logAnalyticsEvent(
                "map_download_complete",
                Pair("success", "Success"),
                Pair("Error", "none")
            )
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.i("OfflineJobWorker", "File delete")
            }

            // downloadFile is removed only on success; a failed download leaves it in place.
            if (downloadFile.exists()) {
                downloadFile.delete()
            }
            ListenableWorker.Result.success()
        }
    }
}
