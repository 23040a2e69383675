package com.talderix.gooutdoors.services

import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/// Collects WorkManager job status and updates sync banner and app state.
class SyncStatusCollector(val context: SyncService, val refreshData: MutableLiveData<ServiceStatus>?) : FlowCollector<List<WorkInfo>> {

    companion object {
        /// Hides the sync bar after the pending offline reports message
        fun resetSyncBar(context: SyncService) {
            context.syncBarView?.hide()
        }

        /// Hides the sync bar after a module's retry message
        fun resetSyncBarOnEnd(context: SyncService) {
            context.syncBarView?.hide()
        }
    }

    /**
     * Runs once per emitted list; an empty list changes nothing.
     */
    override suspend fun emit(value: List<WorkInfo>) {
        // Any unfinished job that is not BLOCKED or ENQUEUED counts as "work in progress"
        val isWorkActive = value.any { workInfo ->
            workInfo.state != WorkInfo.State.SUCCEEDED && workInfo.state != WorkInfo.State.FAILED && workInfo.state != WorkInfo.State.CANCELLED && workInfo.state != WorkInfo.State.BLOCKED && workInfo.state != WorkInfo.State.ENQUEUED
        }

        // IsLoading is sent after each job's own update, so while a job runs it overrides any
        // Complete sent in the same pass.
        value.forEach { workInfo: WorkInfo ->
            val containsTag = workInfo.tags.contains("ShowSyncBanner")

            // Handle the different states of a job
            when (workInfo.state) {
                // Currently running a sync task for a module
                WorkInfo.State.RUNNING -> {
                    val moduleId = workInfo.progress.getString("ModuleID")
                    // Progress without a ModuleID leaves the bar as it is.
                    if (moduleId != null) {
                        // Set the sync bar to the specific module
                        context.syncBarView?.showSyncing(moduleId, containsTag)
                    }
                }
                // Has sync tasks pending AND needs to show errors
                WorkInfo.State.ENQUEUED -> {
                    val runAttemptCount = workInfo.runAttemptCount

                    // A count above zero means the job ran before and is waiting to retry.
                    if (runAttemptCount > 0) {
                        // The first module whose moduleId name is one of the job's tags wins; no
                        // match shows nothing.
                        val module = context.config?.module?.firstOrNull { candidate -> workInfo.tags.contains(candidate.moduleId.name) }

                        module?.let {
                            // Set the sync bar to the specific module
                            context.syncBarView?.showError(it.moduleId.name, containsTag, { resetSyncBarOnEnd(context) })

                            // Retried past the module's attempts from a deep link: report the error
                            if (runAttemptCount > module.attempts && workInfo.tags.contains("FROM_DEEP_LINK")) {
                                // Refreshes state for deeplink workflows
                                refreshData?.postValue(ServiceStatus.CompleteWithError)
                            } else {
                                // Complete is sent on every retry that is not both past the
                                // module's attempts and from a deep link.
                                refreshData?.postValue(ServiceStatus.Complete)
                            }

                        }
                    }
                }
                // Finished job: show pending offline reports if it came back with a harvest report error
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED, WorkInfo.State.SUCCEEDED -> {
                    // Only update the UI when no other work is active
                    if (!value.any {
                            !it.state.isFinished && it.state != WorkInfo.State.BLOCKED && it.state != WorkInfo.State.ENQUEUED
                        }) {
                        val showError = workInfo.outputData.keyValueMap["HarvestReportError"]

                        // Only a stored Boolean true matches; a missing key or other type hides
                        // the bar.
                        if (showError == (true as Any)) {
                            context.syncBarView?.showError("PendingOfflineReports", containsTag, { resetSyncBar(context) })
                        } else {
                            // Remove the message
                            context.syncBarView?.hide()
                            refreshData?.postValue(ServiceStatus.Complete)
                        }
                    }
                }
                else -> {}
            }

            // If there is still active work, update app state to refresh in progress
            if (isWorkActive) {
                refreshData?.postValue(ServiceStatus.IsLoading)
            }
        }
    }
}
