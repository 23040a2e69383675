// Stand-in for the unserved map SDK: a map package on disk, the folder an offline map job wrote:
// <path>/package.json holds {"maps": [map JSON], "syncedAt": epoch ms, "geodatabases": [file names]}.
package com.sytenix.mapping

import com.sytenix.CoreException
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.internal.jni.CoreErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File

public class MobileMapPackage(public val path: String) : Loadable {

    private var _maps: List<ArcGISMap> = emptyList()

    /** The maps of the package, each loaded; empty before the package has loaded. */
    public val maps: List<ArcGISMap>
        get() = _maps

    private val loadable = LoadableImpl {
        val file = manifest(File(path))
        if (!file.isFile) throw CoreException(CoreErrorType.COMMONFILENOTFOUND.value, "No map package at $path")
        val text = withContext(Dispatchers.IO) { file.readText() }
        val maps = (Json.parseToJsonElement(text).jsonObject["maps"] as? JsonArray).orEmpty().map {
            ArcGISMap(null, it.toString(), file.parentFile).also { map -> map.load().getOrThrow() }
        }
        _maps = maps
    }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    internal companion object {
        const val MANIFEST = "package.json"

        /** The manifest of the package at [path], a folder or the manifest itself. */
        fun manifest(path: File): File = if (path.isDirectory) File(path, MANIFEST) else path
    }
}
