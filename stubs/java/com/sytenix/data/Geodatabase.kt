// Stand-in for the unserved map SDK: a geodatabase of an offline map, stored as a JSON file
// {"serviceUrl", "edits": [edit, ...]} beside the map package; edits wait there until a sync
// sends them to the service.
package com.sytenix.data

import com.sytenix.CoreException
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.internal.jni.CoreErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.io.File

@Serializable
internal class GeodatabaseFile(val serviceUrl: String? = null, val edits: List<JsonElement> = emptyList())

public class Geodatabase(public val path: String) : Loadable {

    private var content: GeodatabaseFile? = null

    /** The feature service the geodatabase syncs with; null before loading. */
    public val serviceUrl: String?
        get() = content?.serviceUrl

    private val loadable = LoadableImpl {
        val file = File(path)
        if (!file.isFile) throw CoreException(CoreErrorType.COMMONFILENOTFOUND.value, "No geodatabase at $path")
        content = withContext(Dispatchers.IO) { json.decodeFromString(GeodatabaseFile.serializer(), file.readText()) }
    }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    /** True when edits wait to be sent; false before loading. */
    public fun hasLocalEdits(): Boolean = content?.edits?.isNotEmpty() == true

    /** The edits waiting to be sent. */
    internal val edits: List<JsonElement>
        get() = content?.edits.orEmpty()

    /** Keeps an edit until the next sync sends it. */
    internal suspend fun addEdit(edit: JsonElement) {
        val current = content ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The geodatabase at $path is not loaded")
        val updated = GeodatabaseFile(current.serviceUrl, current.edits + edit)
        withContext(Dispatchers.IO) { File(path).writeText(json.encodeToString(GeodatabaseFile.serializer(), updated)) }
        content = updated
    }

    /** Forgets the edits once the service has them. */
    internal suspend fun clearEdits() {
        val current = content ?: return
        val updated = GeodatabaseFile(current.serviceUrl, emptyList())
        withContext(Dispatchers.IO) { File(path).writeText(json.encodeToString(GeodatabaseFile.serializer(), updated)) }
        content = updated
    }

    internal companion object {
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        /** Writes a new, empty geodatabase for [serviceUrl] at [file]. */
        fun create(file: File, serviceUrl: String) {
            file.parentFile?.mkdirs()
            file.writeText(json.encodeToString(GeodatabaseFile.serializer(), GeodatabaseFile(serviceUrl)))
        }
    }
}

/**
 * A table of an offline map's layer, kept in a geodatabase of the map package. Its fields and
 * capabilities come from the geodatabase's service when that can be reached.
 */
public class GeodatabaseFeatureTable internal constructor(public val geodatabase: Geodatabase) : ArcGISFeatureTable() {

    override val serviceUrl: String?
        get() = geodatabase.serviceUrl

    /** Keeps the feature's attributes in the geodatabase until the next sync. */
    override suspend fun updateFeature(feature: Feature): Result<Unit> = runCatching {
        geodatabase.load().getOrThrow()
        geodatabase.addEdit(feature.toEditJson())
    }.onFailure { if (it is java.util.concurrent.CancellationException) throw it }

    override suspend fun loadTable() {
        geodatabase.load().getOrThrow()
        val service = ServiceFeatureTable(serviceUrl ?: return)
        if (service.load().isSuccess) {
            displayName = service.displayName
            _fields = service.fields
            layerInfo = service.layerInfo
        }
    }
}
