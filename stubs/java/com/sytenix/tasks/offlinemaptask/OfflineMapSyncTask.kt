// Stand-in for the unserved map SDK: syncing an offline map (a map read from a map package) with
// its feature services. Updates are available when a service's "editingInfo": {"lastEditDate"}
// is later than the package's "syncedAt"; a sync sends each geodatabase's edits and records the
// time in package.json.
package com.sytenix.tasks.offlinemaptask

import com.sytenix.CoreException
import com.sytenix.data.Geodatabase
import com.sytenix.http.internal.portal.ServiceRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.tasks.Job
import com.sytenix.tasks.geodatabase.SyncDirection
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.util.concurrent.CancellationException

public enum class OfflineUpdateAvailability { Available, None, Indeterminate }

public class OfflineMapUpdatesInfo internal constructor(
    public val downloadAvailability: OfflineUpdateAvailability,
    public val uploadAvailability: OfflineUpdateAvailability
)

public class OfflineMapSyncParameters internal constructor(public var syncDirection: SyncDirection) {
    public var rollbackOnFailure: Boolean = false
}

public class OfflineMapSyncLayerResult internal constructor(public val geodatabase: Geodatabase, public val error: Throwable?)

public class OfflineMapSyncResult internal constructor(public val layerResults: List<OfflineMapSyncLayerResult>) {
    public val hasErrors: Boolean get() = layerResults.any { it.error != null }
}

public class OfflineMapSyncJob internal constructor(
    private val manifest: File,
    public val parameters: OfflineMapSyncParameters
) : Job<OfflineMapSyncResult>() {

    override suspend fun work(): OfflineMapSyncResult {
        val root = readManifest(manifest)
        val names = (root["geodatabases"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
        val results = names.mapIndexed { index, name ->
            val geodatabase = Geodatabase(File(manifest.parentFile, name).path)
            val error = runCatching {
                geodatabase.load().getOrThrow()
                val url = geodatabase.serviceUrl
                    ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "Geodatabase $name has no service")
                val job = SyncGeodatabaseJob(SyncGeodatabaseParameters(parameters.syncDirection), geodatabase, url)
                job.result().getOrThrow()
            }.exceptionOrNull()
            if (error is CancellationException) throw error
            if (error != null && parameters.rollbackOnFailure) throw error
            reportProgress((index + 1) * 95 / names.size.coerceAtLeast(1))
            OfflineMapSyncLayerResult(geodatabase, error)
        }
        val updated = JsonObject(root + ("syncedAt" to JsonPrimitive(System.currentTimeMillis())))
        withContext(Dispatchers.IO) { manifest.writeText(updated.toString()) }
        return OfflineMapSyncResult(results)
    }
}

internal suspend fun readManifest(manifest: File): JsonObject = withContext(Dispatchers.IO) {
    if (!manifest.isFile) throw CoreException(CoreErrorType.COMMONFILENOTFOUND.value, "No map package at ${manifest.parent}")
    Json.parseToJsonElement(manifest.readText()).jsonObject
}

/** Syncs [map], which must come from a map package. */
public class OfflineMapSyncTask(private val map: ArcGISMap) {

    private fun manifest(): File {
        val directory = map.packageDirectory
            ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The map was not read from a map package")
        return MobileMapPackage.manifest(directory)
    }

    public suspend fun checkForUpdates(): Result<OfflineMapUpdatesInfo> = runCatching {
        val root = readManifest(manifest())
        val syncedAt = root["syncedAt"]?.jsonPrimitive?.long ?: 0L
        val names = (root["geodatabases"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }
        var indeterminate = false
        var available = false
        var uploads = false
        for (name in names) {
            val geodatabase = Geodatabase(File(manifest().parentFile, name).path)
            geodatabase.load().getOrThrow()
            if (geodatabase.hasLocalEdits()) uploads = true
            val url = geodatabase.serviceUrl ?: continue
            val info = runCatching { Json.parseToJsonElement(ServiceRequest(url).response().getOrThrow()).jsonObject }.getOrNull()
            val lastEdit = ((info?.get("editingInfo") as? JsonObject)?.get("lastEditDate") as? JsonPrimitive)?.longOrNull
            when {
                lastEdit == null -> indeterminate = true
                lastEdit > syncedAt -> available = true
            }
        }
        OfflineMapUpdatesInfo(
            when {
                available -> OfflineUpdateAvailability.Available
                indeterminate -> OfflineUpdateAvailability.Indeterminate
                else -> OfflineUpdateAvailability.None
            },
            if (uploads) OfflineUpdateAvailability.Available else OfflineUpdateAvailability.None
        )
    }.onFailure { if (it is CancellationException) throw it }

    public suspend fun createDefaultOfflineMapSyncParameters(): Result<OfflineMapSyncParameters> = runCatching {
        readManifest(manifest())
        OfflineMapSyncParameters(SyncDirection.Bidirectional)
    }.onFailure { if (it is CancellationException) throw it }

    public fun createOfflineMapSyncJob(parameters: OfflineMapSyncParameters): OfflineMapSyncJob =
        OfflineMapSyncJob(manifest(), parameters)
}
