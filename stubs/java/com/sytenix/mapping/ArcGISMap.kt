// Stand-in for the unserved map SDK: a map, loaded from the data of its portal item
// (<portal>/sharing/rest/content/items/<id>/data) or from a map package. Its JSON is
// {"operationalLayers": [{"title", "url", "itemId", "layerType": "ArcGISFeatureLayer",
// "definitionExpression", "popupInfo": {"title", "description", "fieldInfos": [{"fieldName",
// "label"}], "showAttachments"}}], "initialState": {"viewpoint": {"targetGeometry": {geometry}}}}.
package com.sytenix.mapping

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.http.internal.portal.PortalItemDataRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.jni.CoreViewpointType
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.util.Collections

public class ArcGISMap internal constructor(
    public val item: Item?,
    private val mapJson: String?,
    /** The folder of the map package this map was read from, if any. */
    internal val packageDirectory: File?
) : Loadable, JsonSerializable {

    public constructor(portalItem: PortalItem) : this(portalItem, null, null)

    public val operationalLayers: MutableList<Layer> = Collections.synchronizedList(mutableListOf())

    /** The area the map opens on, from its initial state; null when it names none. */
    public var initialViewpoint: Viewpoint? = null

    private val loadable = LoadableImpl {
        val text = mapJson ?: run {
            val portalItem = item as PortalItem
            portalItem.load().getOrThrow()
            PortalItemDataRequest(portalItem.portal.url, portalItem.itemId).response().getOrThrow()
        }
        val mapObject = Json.parseToJsonElement(text).jsonObject
        val layers = (mapObject["operationalLayers"] as? JsonArray).orEmpty()
        val target = ((mapObject["initialState"] as? JsonObject)?.get("viewpoint") as? JsonObject)?.get("targetGeometry")
        if (initialViewpoint == null) initialViewpoint = target?.let { Geometry.fromJsonOrNull(it.toString()) }
            ?.let { Viewpoint(CoreViewpoint(it, 0.0, 0.0, CoreViewpointType.BOUNDINGGEOMETRY)) }
        val portal = (item as? PortalItem)?.portal
        operationalLayers.addAll(layers.mapNotNull { FeatureLayer.fromJson(it.jsonObject, portal, packageDirectory) })
    }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    override fun toJson(): String = toJsonObject().toString()

    internal fun toJsonObject(): JsonObject = buildJsonObject {
        item?.let { put("itemId", it.itemId) }
        put("operationalLayers", JsonArray(operationalLayers.toList().filterIsInstance<FeatureLayer>().map { it.toJsonObject() }))
    }
}
