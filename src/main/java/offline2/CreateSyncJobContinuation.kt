/*
 * Checks an offline map for updates. When updates are available or their state is indeterminate,
 * it builds a sync job from default parameters; otherwise it returns null. The availability is
 * logged only when the application is initialized and logging is enabled.
 */
package offline2

import android.util.Log
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncTask
import com.sytenix.tasks.offlinemaptask.OfflineUpdateAvailability
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.MainApplication

/**
 * Checks the map for updates and, when some are or may be available, creates an [OfflineMapSyncJob].
 */
suspend fun createSyncJob(map: ArcGISMap?): OfflineMapSyncJob? {
    // A null map returns null before any task is created.
    val offlineMapTask = OfflineMapSyncTask(map ?: return null)
    val updatesInfo = offlineMapTask.checkForUpdates().getOrNull()
    val availability = updatesInfo?.downloadAvailability.toString()

    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i("OfflineArcGISMapHelper", availability)
    }

    return when (updatesInfo?.downloadAvailability) {
        OfflineUpdateAvailability.Available,
        OfflineUpdateAvailability.Indeterminate -> {
            // Failing to create default parameters yields null rather than a job.
            val parameters = offlineMapTask.createDefaultOfflineMapSyncParameters().getOrNull()
            parameters?.let { offlineMapTask.createOfflineMapSyncJob(it) }
        }
        OfflineUpdateAvailability.None,
        null -> null
    }
}
