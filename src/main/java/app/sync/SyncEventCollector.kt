// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineGeoDatabaseSyncWorker
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineJobWorker
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineSyncJobWorker
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import logging.SyncLogger
import app.ui2.DownloadResult
import app.ui2.Finished
import app.ui2.Indeterminate
import app.ui2.PdfViewerFragment
import app.ui2.Progress
import app.ui2.UpdateFlagAction
import app.offline.PortalItemsFragment
import portal.ReadyToOpenTask
import status.StatusState
import com.talderix.gooutdoors.MainApplication

/** Flow collector whose handling of each emitted value is chosen by [kind]; [target] is the object the values are applied to. */
class SyncEventCollector(
    val kind: Int,
    val target: Any,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each kind expects its own value type and target type. A mismatched pairing fails with a
        // ClassCastException in the handler's cast.
        when (kind) {
            0 -> launchKeepAliveLoop(value as StoredData)
            // The value is truncated to Int, so a reported 42.7 is published as 42.
            1 -> forwardOfflineProgress((value as Number).toInt())
            2 -> forwardJobProgress((value as Number).toInt())
            3 -> forwardSyncProgress((value as Number).toInt())
            4 -> handleDownloadResult(value as DownloadResult)
            5 -> handleUpdateFlagPlay(value)
            6 -> handleFormCoroutine(value as List<WorkInfo>)
            else -> logSyncProgress((value as Number).toInt())
        }
    }

    /** Stores the emitted value as the state's current data. */
    private suspend fun launchKeepAliveLoop(
        value: StoredData,
    ) {
        val sync = target as SyncState
        sync.currentData.set(value)
    }

    /** Publishes the percentage as the progress of the offline database sync worker.
     * @param data progress percentage.
     */
    private suspend fun forwardOfflineProgress(
        data: Int,
    ) {
        val offline = target as OfflineGeoDatabaseSyncWorker
        // The "Progress" key is the one the portal list reads back with getInt.
        val progressData = workDataOf("Progress" to data)
        offline.setProgress(
            progressData
        )
    }

    /** Publishes the percentage as the progress of the offline job worker.
     * @param data progress percentage.
     */
    private suspend fun forwardJobProgress(
        data: Int,
    ) {
        val offlineJobWorker = target as OfflineJobWorker
        val progressData = workDataOf("Progress" to data)
        offlineJobWorker.setProgress(
            progressData
        )
    }

    /** Publishes the percentage as the progress of the offline sync job worker.
     * @param percent progress percentage.
     */
    private suspend fun forwardSyncProgress(
        percent: Int,
    ) {
        val offlineSyncJobWorker = target as OfflineSyncJobWorker
        val progressData = workDataOf("Progress" to percent)
        offlineSyncJobWorker.setProgress(
            progressData
        )
    }

    /** Updates the viewer's progress bar for each download state, switching to the main dispatcher once finished.
     * @param downloadResult state update. */
    private suspend fun handleDownloadResult(
        downloadResult: DownloadResult,
    ) {
        val pdfViewer = target as PdfViewerFragment
        when (downloadResult) {
            is Finished -> {
                // On Finished, UpdateFlagAction runs on the main dispatcher. Indeterminate and
                // Progress update the bar on the caller's dispatcher.
                withContext(
                    Dispatchers.Main,
                    UpdateFlagAction(pdfViewer, null) as suspend CoroutineScope.() -> Unit
                )
            }

            is Indeterminate -> {
                pdfViewer.binding.progressBar.isIndeterminate = true
            }

            is Progress -> {
                pdfViewer.binding.progressBar.progress = downloadResult.percent
            }
        }
    }

    /** Keeps the first emitted value and aborts the flow.
     * @param result the emitted value stored in the target reference.
     */
    private fun handleUpdateFlagPlay(
        result: Any?,
    ): Nothing {
        @Suppress("UNCHECKED_CAST")
        val ref = target as Ref.ObjectRef<Any?>
        // The value is stored before throwing, so whoever reads the reference after the abort sees
        // it.
        ref.element = result
        // The exception carries this collector as its owner, so the abort can be told apart from
        // one raised by another collector. Collection stops after the first value.
        throw AbortFlowException(this)
    }

    /** Matches each work info to the portal item carrying one of its tags and updates that item's sync status.
     * @param entry current work infos.
     */
    private suspend fun handleFormCoroutine(
        entry: List<WorkInfo>,
    ) {
        // Work infos whose tags match no item are skipped. Only the first matching item is
        // updated.
        for (harvest in entry) {
            val portalFragment = target as PortalItemsFragment
            // A null item list means nothing matches and nothing changes.
            val interfaces = portalFragment.viewModel.items.value
            val found = interfaces?.find { harvest.tags.contains(it.tag) }
            if (found != null) {
                val id = found.id
                when (harvest.state) {
                    WorkInfo.State.RUNNING -> {
                        portalFragment.viewModel.syncingIds.add(id)
                        val progress = harvest.progress.getInt("Progress", 0)
                        // 0 is also the default when the key is absent. A running job with no
                        // reported progress leaves the row as it is.
                        if (progress != 0) {
                            PortalItemsFragment.updateSyncProgressUi(portalFragment, id.toLong(), progress, StatusState.Sync)
                        }
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        // remove is true only while the id is tracked. A SUCCEEDED info repeated
                        // in a later emission does not update the row or launch ReadyToOpenTask
                        // again.
                        if (portalFragment.viewModel.syncingIds.remove(id)) {
                            PortalItemsFragment.updateSyncProgressUi(portalFragment, id.toLong(), 100, StatusState.ReadyToOpen)
                            portalFragment.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = ReadyToOpenTask(portalFragment, found)
                            )
                        }
                    }
                    // A failed or cancelled id moves from the syncing set to the failed set.
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                        portalFragment.viewModel.syncingIds.remove(id)
                        portalFragment.viewModel.failedIds.add(id)
                        portalFragment.workManager.pruneWork()
                    }
                    WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED -> {
                        // Queued ids count as syncing, so a later SUCCEEDED still reaches the
                        // ready-to-open step.
                        portalFragment.viewModel.syncingIds.add(id)
                        PortalItemsFragment.updateSyncProgressUi(portalFragment, id.toLong(), -1, StatusState.Queued)
                    }
                }
            }
        }
    }

    /** Logs the sync progress under the logger's tag when data logging is enabled.
     * @param percent progress percentage.
     */
    private fun logSyncProgress(
        percent: Int,
    ) {
        val logger = target as SyncLogger
        val message = "sync progress $percent %"
        // The check runs on every emission. Nothing is logged while no app instance is available.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i(logger.logTag, message)
        }
    }
}
