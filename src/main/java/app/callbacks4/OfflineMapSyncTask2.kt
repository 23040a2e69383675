/*
 * Schedules a background sync for every offline map in the offline map DAO, with one WorkManager
 * request per map. Each request passes OfflineGeoDatabaseSyncWorker the map file's path under the
 * external cache directory through the "MAP_PATH" input key.
 */
package app.callbacks4

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineGeoDatabaseSyncWorker
import java.io.File

suspend fun offlineMapSyncTask2(activity: MainActivity) {
    val offlineMapList = activity.offlineMapDao.getAll()

    // Each work name is the file name plus "Sync" with REPLACE, so calling this again replaces
    // that map's queued sync rather than adding a second; an out-of-quota expedited request runs
    // as normal work.
    for (offlineMap in offlineMapList) {


        // Prepare the request to sync the offline map, providing the offline map path to the OfflineGeoDatabaseSyncWorker
        val workRequest = OneTimeWorkRequest.Builder(OfflineGeoDatabaseSyncWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                Data.Builder()
                    .putString(
                        "MAP_PATH",
                        File(activity.applicationContext.externalCacheDir, offlineMap.fileName).path
                    )
                    .build()
            )
            .build()

        // Run the sync work using a WorkManager
        WorkManager.getInstance(activity)
            .enqueueUniqueWork("${offlineMap.fileName}Sync", ExistingWorkPolicy.REPLACE, workRequest)
    }
}
