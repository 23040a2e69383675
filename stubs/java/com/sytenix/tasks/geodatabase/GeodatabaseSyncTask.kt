// Stand-in for the unserved map SDK: syncing a geodatabase with its feature service. Uploading
// POSTs the waiting edits to <service>/applyEdits ({"edits": [...]}, answered {"success"}).
package com.sytenix.tasks.geodatabase

import com.sytenix.CoreException
import com.sytenix.data.Geodatabase
import com.sytenix.http.internal.portal.ServiceRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.httpcore.HttpOperation
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.tasks.Job
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import java.util.concurrent.CancellationException

public enum class SyncDirection { None, Download, Upload, Bidirectional }

public enum class AttachmentSyncDirection { None, Upload, Bidirectional }

public class SyncGeodatabaseParameters internal constructor(public var geodatabaseSyncDirection: SyncDirection) {
    public var shouldRollbackOnFailure: Boolean = true
    public var keepGeodatabaseDeltas: Boolean = false
}

@Serializable
private class ApplyEditsAnswer(val success: Boolean = false)

private val syncJson = Json { ignoreUnknownKeys = true }

public class SyncGeodatabaseJob internal constructor(
    public val parameters: SyncGeodatabaseParameters,
    public val geodatabase: Geodatabase,
    private val serviceUrl: String
) : Job<Unit>() {

    override suspend fun work() {
        geodatabase.load().getOrThrow()
        val direction = parameters.geodatabaseSyncDirection
        val uploads = direction == SyncDirection.Upload || direction == SyncDirection.Bidirectional
        if (uploads && geodatabase.hasLocalEdits()) {
            reportProgress(10)
            val body = ServiceRequest(
                "$serviceUrl/applyEdits", mapOf("edits" to JsonArray(geodatabase.edits).toString()), HttpOperation.Post
            ).response().getOrThrow()
            if (!syncJson.decodeFromString(ApplyEditsAnswer.serializer(), body).success) {
                throw CoreException(CoreErrorType.SERVICEEXCEPTION.value, "The service at $serviceUrl refused the edits")
            }
            geodatabase.clearEdits()
        }
    }
}

public class GeodatabaseSyncTask(public val url: String) {

    public suspend fun createDefaultSyncGeodatabaseParameters(
        geodatabase: Geodatabase,
        syncDirection: SyncDirection
    ): Result<SyncGeodatabaseParameters> = runCatching {
        geodatabase.load().getOrThrow()
        SyncGeodatabaseParameters(syncDirection)
    }.onFailure { if (it is CancellationException) throw it }

    public fun createSyncGeodatabaseJob(parameters: SyncGeodatabaseParameters, geodatabase: Geodatabase): SyncGeodatabaseJob =
        SyncGeodatabaseJob(parameters, geodatabase, url)
}
