// Stand-in for the unserved map SDK: taking a map offline. The job writes a map package folder
// (MobileMapPackage's package.json with the map's JSON, the area of interest and the time of
// download) and one geodatabase file per feature service layer, for later syncs.
package com.sytenix.tasks.offlinemaptask

import com.sytenix.CoreException
import com.sytenix.data.Geodatabase
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.tasks.Job
import com.sytenix.tasks.exportvectortiles.EsriVectorTilesDownloadOption
import com.sytenix.tasks.geodatabase.AttachmentSyncDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.util.concurrent.CancellationException

public enum class GenerateOfflineMapUpdateMode { SyncWithFeatureServices, NoUpdates }

public enum class OnlineOnlyServicesOption { Exclude, Include, UseAuthoredSettings }

public class GenerateOfflineMapParameters internal constructor(
    public var areaOfInterest: Geometry?,
    public var minScale: Double,
    public var maxScale: Double
) {
    public var continueOnErrors: Boolean = true
    public var updateMode: GenerateOfflineMapUpdateMode = GenerateOfflineMapUpdateMode.SyncWithFeatureServices
    public var onlineOnlyServicesOption: OnlineOnlyServicesOption = OnlineOnlyServicesOption.Exclude
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption = EsriVectorTilesDownloadOption.UseOriginalService
    public var attachmentSyncDirection: AttachmentSyncDirection = AttachmentSyncDirection.None
}

/** Per-layer settings of a download; this stand-in takes every feature layer as it is. */
public class GenerateOfflineMapParameterOverrides internal constructor(internal val layers: List<FeatureLayer>)

public class GenerateOfflineMapResult internal constructor(
    public val mobileMapPackage: MobileMapPackage,
    public val offlineMap: ArcGISMap,
    /** Layers left out because they failed (only when continueOnErrors is true). */
    public val layerErrors: Map<String, Throwable>
) {
    public val hasErrors: Boolean get() = layerErrors.isNotEmpty()
}

public class GenerateOfflineMapJob internal constructor(
    private val map: ArcGISMap,
    public val parameters: GenerateOfflineMapParameters,
    public val downloadDirectoryPath: String,
    private val overrides: GenerateOfflineMapParameterOverrides?
) : Job<GenerateOfflineMapResult>() {

    override suspend fun work(): GenerateOfflineMapResult {
        map.load().getOrThrow()
        val directory = File(downloadDirectoryPath)
        withContext(Dispatchers.IO) { directory.mkdirs() }
        val layers = overrides?.layers ?: map.operationalLayers.filterIsInstance<FeatureLayer>()
        val errors = LinkedHashMap<String, Throwable>()
        val geodatabases = mutableListOf<String>()
        layers.forEachIndexed { index, layer ->
            val failure = runCatching {
                layer.load().getOrThrow()
                val table = layer.featureTable as? ServiceFeatureTable
                if (table != null && parameters.updateMode == GenerateOfflineMapUpdateMode.SyncWithFeatureServices) {
                    val name = "layer$index.geodatabase"
                    withContext(Dispatchers.IO) { Geodatabase.create(File(directory, name), table.uri) }
                    geodatabases += name
                    layer.geodatabaseName = name
                }
            }.exceptionOrNull()
            if (failure is CancellationException) throw failure
            if (failure != null) {
                if (!parameters.continueOnErrors) throw failure
                errors[layer.name] = failure
            }
            reportProgress((index + 1) * 90 / layers.size.coerceAtLeast(1))
        }
        val manifest = buildJsonObject {
            put("maps", JsonArray(listOf(map.toJsonObject())))
            parameters.areaOfInterest?.let { put("areaOfInterest", it.toJson()) }
            put("syncedAt", System.currentTimeMillis())
            put("geodatabases", JsonArray(geodatabases.map { JsonPrimitive(it) }))
        }
        withContext(Dispatchers.IO) { File(directory, MobileMapPackage.MANIFEST).writeText(manifest.toString()) }
        val mapPackage = MobileMapPackage(downloadDirectoryPath)
        mapPackage.load().getOrThrow()
        return GenerateOfflineMapResult(mapPackage, mapPackage.maps.first(), errors)
    }
}

/** Takes [onlineMap] offline; without a map every call fails. */
public class OfflineMapTask(private val onlineMap: ArcGISMap?) {

    private fun map(): ArcGISMap =
        onlineMap ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The offline map task has no map")

    public suspend fun createDefaultGenerateOfflineMapParameters(
        areaOfInterest: Geometry,
        minScale: Double,
        maxScale: Double
    ): Result<GenerateOfflineMapParameters> = runCatching {
        map().load().getOrThrow()
        GenerateOfflineMapParameters(areaOfInterest, minScale, maxScale)
    }.onFailure { if (it is CancellationException) throw it }

    public suspend fun createGenerateOfflineMapParameterOverrides(
        parameters: GenerateOfflineMapParameters
    ): Result<GenerateOfflineMapParameterOverrides> = runCatching {
        val map = map()
        map.load().getOrThrow()
        GenerateOfflineMapParameterOverrides(map.operationalLayers.filterIsInstance<FeatureLayer>())
    }.onFailure { if (it is CancellationException) throw it }

    public fun createGenerateOfflineMapJob(
        parameters: GenerateOfflineMapParameters,
        downloadDirectoryPath: String,
        overrides: GenerateOfflineMapParameterOverrides
    ): GenerateOfflineMapJob = GenerateOfflineMapJob(map(), parameters, downloadDirectoryPath, overrides)
}
