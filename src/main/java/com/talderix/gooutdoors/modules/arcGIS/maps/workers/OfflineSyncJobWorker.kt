/*
 * Runs the sync of an offline map package as a WorkManager coroutine job. doWork reads the
 * MAP_PATH input and resolves it under the external cache dir. It loads the package through
 * OfflineArcGISMapHelper with createSyncJob as the callback, starts the job and suspends until it
 * reports a result. Success becomes Result.success; everything else becomes Result.failure, with
 * no retry. getForegroundInfo supplies the notification WorkManager shows when this work runs in
 * the foreground.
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
import androidx.work.WorkerParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.LambdaSwitch
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope
import offline2.OfflineArcGISMapHelper
import offline2.createSyncJob
import java.io.File
import java.util.concurrent.CancellationException
import com.talderix.gooutdoors.MainApplication

class OfflineSyncJobWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Creates the channel on every call. Re-creating a channel with an existing id does not add a
     * second one. IMPORTANCE_NONE, PRIORITY_MIN and VISIBILITY_SECRET keep the notification as
     * quiet as the platform allows.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        var channelId = "sync_channel"
        val channelName = "Sync"
        var notificationId = 55148

        val manager = appContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        manager.createNotificationChannel(channel)

        val smallIcon = IconCompat.createWithResource(appContext, R.drawable.icon_progressbar)
        val notification = NotificationCompat.Builder(appContext, channelId).apply {
            setContentTitle("Syncing Offline Map")
            setSmallIcon(smallIcon)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setVisibility(NotificationCompat.VISIBILITY_SECRET)
        }.build()

        // The third argument is the foreground service type; 0 declares no type.
        return ForegroundInfo(notificationId, notification, 0)
    }

    override suspend fun doWork(): Result {
        // Without a MAP_PATH input there is nothing to sync. Result.failure() ends this work
        // without a retry.
        val mapLocalPath = inputData.getString("MAP_PATH") ?: return Result.failure()
        // MAP_PATH is relative to externalCacheDir. If externalCacheDir is null, java.io.File
        // treats the path on its own, as if no parent were given.
        val mapFile = File(appContext.externalCacheDir, mapLocalPath)
        if (!mapFile.exists()) { // If Map file does not exist, then return
            return Result.failure()
        }

        // Create the sync job from the local map file
        val syncMapJob: OfflineMapSyncJob? = OfflineArcGISMapHelper.loadMobileMapPackage(
            mapFile = mapFile,
            noLoad = { LambdaSwitch(21)(it) }
        ) { map -> createSyncJob(map) }

        // syncMapJob is null when loading the package does not produce a job. Then start and
        // result are skipped, result stays null and the work fails.
        return try {
            syncMapJob?.start()

            // Wait for the sync job to finish
            val result = coroutineScope {
                syncMapJob?.result()
            }

            // Both a null result and a non-success result end as failure, not retry.
            if (result != null && result.isSuccess) {
                Result.success()
            } else {
                Result.failure()
            }
        } catch (ce: CancellationException) {
            if (MainApplication.isInitialized() &&
                AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(this::class.java.simpleName, "Offline sync map job canceled:", ce)
            }
            throw ce
        } catch (e: Exception) {
            if (MainApplication.isInitialized() &&
                AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(this::class.java.simpleName, "Offline sync job failed:", e)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure()
        } finally {
            // Runs on every exit path, success included, so a started job is not left running
            // after the worker returns.
            syncMapJob?.cancel()
        }
    }
}
