/*
 * Downloads nothing; it brings an already-downloaded mobile map package's geodatabase in step with
 * its feature services in the background. doWork reads MAP_PATH and checks that the package exists
 * and loads. It then loads the package, builds a sync job through launchGeodatabaseSync, starts
 * the job and waits for it. The job's outcome becomes the worker Result, and the finally block
 * always cancels the job. getForegroundInfo supplies the silent notification WorkManager needs to
 * run the work in the foreground.
 */
package com.talderix.gooutdoors.modules.arcGIS.maps.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import offline2.OfflineArcGISMapHelper
import offline2.launchGeodatabaseSync
import java.io.File
import java.util.concurrent.CancellationException
import com.talderix.gooutdoors.MainApplication

class OfflineGeoDatabaseSyncWorker(
    val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        // A missing MAP_PATH input is a failure, but a missing or unloadable package counts as
        // success, so WorkManager does not retry work that cannot proceed.
        val mapPath = inputData.getString("MAP_PATH") ?: return Result.failure()
        val mapFile = File(mapPath)

        val isLoadable =
            OfflineArcGISMapHelper.isMapPackageLoadable(mapFile)

        if (!mapFile.exists() || !isLoadable) {
            return Result.success()
        }

        // The load-failure callback is a no-op. The block creates the geodatabase sync job of the
        // package's map; its progress is only awaited through result().
        val sgdJob =
            OfflineArcGISMapHelper
                .loadMobileMapPackage(mapFile, { it }, { map ->
                    launchGeodatabaseSync(map) as SyncGeodatabaseJob?
                })

        return try {
            sgdJob?.start()

            // wait for the sync job to finish
            val result = coroutineScope { sgdJob?.result() }
            // A null result means no job was created, for example when launchGeodatabaseSync gave
            // null, and that is reported as failure.
            if (result != null) {
                if (result.isSuccess) {
                    Result.success()
                } else {
                    Result.failure()
                }
            } else {
                Result.failure()
            }
        } catch (ce: CancellationException) {
            val tag = javaClass.simpleName
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(tag, "Offline sync map job canceled:", ce)
            }
            throw ce
        } catch (e: Exception) {
            val tag = javaClass.simpleName
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(tag, "Offline sync job failed:", e)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure()
        } finally {
            // Runs on every path, success included, so a job still running after cancellation or
            // an exception is stopped.
            sgdJob?.cancel()
        }
    }

    /**
     * The channel has IMPORTANCE_NONE, minimum priority and secret visibility, so the notification
     * stays as quiet as the platform allows. OfflineJobWorker registers the same channel id but
     * uses a different notification id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // create the notification channel
        val channelId = "sync_channel"
        val channel =
            NotificationChannel(channelId, "Sync", NotificationManager.IMPORTANCE_NONE)

        notificationManager.createNotificationChannel(channel)
        // create the notification
        val icon = IconCompat.createWithResource(context, R.drawable.map_pin)
        val notification =
            NotificationCompat.Builder(context, channelId)
                .setContentTitle("Syncing Offline Map")
                .setSmallIcon(icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build()

        return ForegroundInfo(654321, notification)
    }
}
