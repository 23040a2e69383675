/*
 * Downloads an offline copy of an area of a web map in the background. doWork first gives up on
 * runs past the retry limit: it deletes the partial download and returns success flagged
 * MAX_RETRIES_REACHED. Otherwise it installs ArcGIS token credentials and the license from the
 * remote config, reads the item, waypoint, cid, scale and geometry-file inputs, and builds a
 * downloader lambda. generateOfflineMap loads the web map, configures sync-enabled offline
 * parameters and overrides, creates the job and hands it to that lambda. The lambda's Result is
 * the worker's Result. dataManager must be injected before doWork runs.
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
import androidx.work.workDataOf
import com.sytenix.ArcGISEnvironment
import com.sytenix.geometry.Geometry
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapUpdateMode
import com.sytenix.tasks.offlinemaptask.OfflineMapTask
import com.sytenix.tasks.offlinemaptask.OnlineOnlyServicesOption
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import offline2.OfflineArcGISMapHelper
import offline2.TokenChallengeHandler
import java.io.File
import javax.inject.Inject
import com.talderix.gooutdoors.MainApplication

class OfflineJobWorker(
    private val context: Context,
    private val parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {
    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataManager: AppDataManager

    override suspend fun doWork(): Result {
        val downloadDirectoryPath = inputData.getString("DIRECTORY_PATH") ?: return Result.failure()

        // runAttemptCount is 0 on the first run, so runs 0, 1 and 2 proceed, and the run with
        // count 3 takes the give-up branch.
        val currentAttempts = parameters.runAttemptCount
        when {
            currentAttempts > 2 -> {
                // Publishes the directory path as progress before the directory is deleted.
                withContext(Dispatchers.Main) {
                    this@OfflineJobWorker.setProgress(
                        workDataOf("DIRECTORY_PATH" to downloadDirectoryPath)
                    )
                }
                withContext(Dispatchers.IO) {
                    // drop what was downloaded so far
                    File(downloadDirectoryPath).deleteRecursively()
                }
                // Returns success rather than failure, so no further retry is scheduled, and the
                // flag separates this outcome from a finished download in the output data.
                val output = workDataOf("MAX_RETRIES_REACHED" to true)
                return Result.success(output)
            }
        }

        // Credentials are installed only when the online config exists and both user and password
        // are present; otherwise the current challenge handler is left as it is.
        if (dataManager.getConfigFromOnline().config != null) {
            val globals = dataManager.getRemoteAppKeys()?.globals
            val arcGisUser = globals?.arcGisUser
            val arcGisPassword = globals?.arcGisPassword
            if (arcGisUser != null && arcGisPassword != null) {
                ArcGISEnvironment.authenticationManager.arcGISAuthenticationChallengeHandler =
                    TokenChallengeHandler(arcGisUser, arcGisPassword)
            }
        }

        // The license, like the credentials, is applied only when the online config is available.
        if (dataManager.getConfigFromOnline().config != null) {
            OfflineArcGISMapHelper.setArcGisLicense(dataManager)
        }

        // CID_PARAM falls back to 0 and both scales fall back to 0.0 when absent, while item id,
        // geometry file and waypoint id are required.
        val cid = inputData.getInt("CID_PARAM", 0)
        val itemId = inputData.getString("ITEM_ID_PARAM") ?:  return Result.failure()

        val mapMaxScaleParam = inputData.getDouble("MAX_SCALE_PARAM", 0.0)
        val mapMinScaleParam = inputData.getDouble("MIN_SCALE_PARAM", 0.0)

        val mapGeometryFilePath = inputData.getString("MAP_GEOMETRY") ?: return Result.failure()
        val mapGeometryFile = File(mapGeometryFilePath)
        if (!mapGeometryFile.exists()) {
            return Result.failure()
        }

        // The file holds geometry JSON. Unparsable JSON returns failure, and on these early
        // failures the file is left on disk.
        val mapGeometry =
            mapGeometryFile.reader().use { it.readText() }.let { Geometry.fromJsonOrNull(it) }
                ?: return Result.failure()

        val waypointId = inputData.getString("WAYPOINT_ID_PARAM") ?: return Result.failure()

        // Starts the job and awaits it. On cancellation the job is cancelled inside
        // NonCancellable, because a cancelled coroutine cannot otherwise run the suspending
        // cancel, and the exception is rethrown. The geometry file is deleted only once the job
        // finishes, successfully or not, so a cancelled run leaves it for a later attempt.
        val downloader: suspend (GenerateOfflineMapJob) -> Result = { job ->
            job.start()
            val jobResult = try {
                job.result()
            } catch (e: CancellationException) {
                withContext(NonCancellable) { job.cancel() }
                throw e
            }
            mapGeometryFile.delete()
            if (jobResult.isSuccess) Result.success() else Result.failure()
        }
        return generateOfflineMap(
            itemId = itemId,
            waypointId = waypointId,
            cid = cid,
            areaOfInterest = mapGeometry,
            mapMinScaleParam = mapMinScaleParam,
            mapMaxScaleParam = mapMaxScaleParam,
            downloadDirectoryPath = downloadDirectoryPath,
            downloader
        )
    }

    /**
     * Shares the sync channel with OfflineGeoDatabaseSyncWorker, but uses its own notification id
     * so the two notifications stay separate.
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
                .setContentTitle("Downloading Offline Map")
                .setSmallIcon(icon)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build()

        return ForegroundInfo(8675309, notification)
    }

    /**
     * Generates an offline map.
     *
     * @param areaOfInterest The area of interest used to define what to download.
     * @param downloadDirectoryPath The location where map data should be downloaded to.
     * @param downloader Runs the created job and turns its outcome into the worker result.
     */
    suspend fun generateOfflineMap(
        itemId: String,
        waypointId: String,
        cid: Int,
        areaOfInterest: Geometry,
        mapMinScaleParam: Double,
        mapMaxScaleParam: Double,
        downloadDirectoryPath: String,
        downloader: suspend (GenerateOfflineMapJob) -> Result
    ): Result {
        val webMap =
            OfflineArcGISMapHelper.loadWebMap(
                itemId,
                waypointId,
                cid,
                dataManager
            )

        // create an offline map task with the webMap
        val takeMapOfflineTask = OfflineMapTask(webMap)
        // create default generate offline map parameters
        val parametersResult =
            takeMapOfflineTask.createDefaultGenerateOfflineMapParameters(
                areaOfInterest,
                mapMinScaleParam,
                mapMaxScaleParam
            ).onFailure {
                // onFailure is inline, so this return leaves generateOfflineMap itself, not just
                // the lambda.
                return Result.failure()
            }

        // Failures have already returned above, so getOrNull is non-null here.
        val parameters = parametersResult.getOrNull() ?: return Result.failure()

        // With continueOnErrors false, an error on any layer or table fails the whole job instead
        // of producing a partial map.
        parameters.continueOnErrors = false

        /*
       This is set to sync with feature services.
        */
        parameters.updateMode = GenerateOfflineMapUpdateMode.SyncWithFeatureServices
        // Online-only services are kept in the offline map rather than dropped, and vector tiles
        // use the reduced-fonts service.
        parameters.onlineOnlyServicesOption = OnlineOnlyServicesOption.Include
        parameters.esriVectorTilesDownloadOption = EsriVectorTilesDownloadOption.UseReducedFontsService

        // Attachments sync in both directions, which fits the SyncWithFeatureServices update mode
        // set above.
        parameters.attachmentSyncDirection = AttachmentSyncDirection.Bidirectional

        // create the overridden parameters
        val parameterOverridesResult =
            takeMapOfflineTask.createGenerateOfflineMapParameterOverrides(parameters)
                .onFailure { th ->
                    val message =
                        "Failed to create GenerateOfflineMapParameterOverrides: $th"
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e("OfflineJobWorker", message)
                    }
                    return Result.failure()
                }

        // The failure case returned inside onFailure, so getOrThrow does not throw here.
        val parameterOverrides = parameterOverridesResult.getOrThrow()

        // create the job to generate the offline map and hand it to the downloader
        val generateOfflineMapJob =
            takeMapOfflineTask.createGenerateOfflineMapJob(
                parameters,
                downloadDirectoryPath,
                parameterOverrides
            )

        // The downloader both runs the job and decides the Result, so the worker's outcome is
        // whatever the downloader returns.
        return downloader(generateOfflineMapJob)
    }
}
