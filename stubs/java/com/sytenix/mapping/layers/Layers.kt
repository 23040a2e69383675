// Stand-in for the unserved map SDK: layers. A feature layer shows the features of a table (a
// service table on a feature layer URL); nothing is drawn.
package com.sytenix.mapping.layers

import com.sytenix.CoreException
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.data.FeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.portal.Portal
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File

/** What identify results and legends name. */
public interface LayerContent {
    public val name: String
}

public abstract class Layer internal constructor(name: String) : LayerContent, Loadable {

    internal val coreLayer: CoreLayer = CoreLayer(name)

    override var name: String
        get() = coreLayer.name
        set(value) {
            coreLayer.name = value
        }

    /** The item the layer was made from, if any. */
    public var item: Item? = null
        internal set

    init {
        @Suppress("LeakingThis")
        Factory.register(coreLayer, this)
    }

    internal object Factory : WrappingFactory<CoreLayer, Layer>({ error("Layer ${it.name} has no public layer") })
}

public class FeatureLayer private constructor(featureTable: FeatureTable?, @Suppress("UNUSED_PARAMETER") unit: Unit) :
    Layer(featureTable?.displayName ?: "") {

    public constructor(featureTable: FeatureTable) : this(featureTable, Unit)

    public var featureTable: FeatureTable? = featureTable
        private set

    /** A SQL where clause; only features that match it are shown. */
    public var definitionExpression: String = ""

    public var renderer: Renderer? = null

    internal var popupDefinition: PopupDefinition? = null

    /** The file name of the layer's geodatabase in a map package, for a layer taken offline. */
    internal var geodatabaseName: String? = null

    private val loadable = LoadableImpl {
        val table = this.featureTable ?: tableFromItem().also { this.featureTable = it }
        table.load().getOrThrow()
        if (name.isEmpty()) name = table.displayName
    }

    private suspend fun tableFromItem(): FeatureTable {
        val portalItem = item as? PortalItem
            ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The layer has no table and no portal item")
        portalItem.load().getOrThrow()
        if (name.isEmpty()) name = portalItem.title
        val url = portalItem.url
            ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "Portal item ${portalItem.itemId} has no service URL")
        return ServiceFeatureTable(url)
    }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    internal fun toJsonObject(): JsonObject = buildJsonObject {
        put("title", name)
        put("layerType", "ArcGISFeatureLayer")
        (featureTable as? ServiceFeatureTable)?.let { put("url", it.uri) }
        item?.let { put("itemId", it.itemId) }
        // The expression is only kept and written out here, and nothing in this stub filters
        // features by it; in the SDK it limits which features the layer shows.
        put("definitionExpression", definitionExpression)
        popupDefinition?.let { put("popupInfo", it.toJsonObject()) }
        geodatabaseName?.let { put("geodatabase", it) }
    }

    public companion object {
        /** A layer whose table is the feature service of [item], found when the layer loads. */
        public fun createWithItem(item: Item): FeatureLayer = FeatureLayer(null, Unit).apply { this.item = item }

        internal fun fromJson(json: JsonObject, portal: Portal?, packageDirectory: File? = null): FeatureLayer? {
            if (json["layerType"]?.jsonPrimitive?.content != "ArcGISFeatureLayer") return null
            val url = json["url"]?.jsonPrimitive?.content
            val itemId = json["itemId"]?.jsonPrimitive?.content
            val geodatabaseName = json["geodatabase"]?.jsonPrimitive?.content
            val layer = when {
                geodatabaseName != null && packageDirectory != null ->
                    FeatureLayer(GeodatabaseFeatureTable(Geodatabase(File(packageDirectory, geodatabaseName).path)))
                        .also { it.geodatabaseName = geodatabaseName }
                url != null -> FeatureLayer(ServiceFeatureTable(url))
                itemId != null && portal != null -> createWithItem(PortalItem(portal, itemId))
                else -> return null
            }
            if (url != null && itemId != null && portal != null) layer.item = PortalItem(portal, itemId)
            layer.name = json["title"]?.jsonPrimitive?.content ?: layer.name
            layer.definitionExpression = json["definitionExpression"]?.jsonPrimitive?.content ?: ""
            layer.popupDefinition = (json["popupInfo"] as? JsonObject)?.let { PopupDefinition.fromJson(it) }
            return layer
        }
    }
}
