// Stand-in for the unserved map SDK: features, feature tables and attachments. A service table
// reads a feature layer URL ({"name", "objectIdField", "fields": [{"name", "alias", "editable",
// "length", "type"}], "capabilities": "Query,Create,Update,Delete,Editing"}); attachments live under
// <layer>/<objectId>/attachments ({"attachmentInfos": [{"id", "name", "contentType", "size"}]}),
// are added by a multipart POST to <layer>/<objectId>/addAttachment ({"id", "success"}) and read
// from <layer>/<objectId>/attachments/<id>. Features in an area, or of given object ids, come from <layer>/query.
package com.sytenix.data

import com.sytenix.ArcGISEnvironment
import com.sytenix.CoreException
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImpl
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Geometry
import com.sytenix.http.internal.portal.ServiceRequest
import com.sytenix.http.internal.portal.response
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import java.util.concurrent.CancellationException

private val featureJson = Json { ignoreUnknownKeys = true }

/** Something on a map with attributes. */
public interface GeoElement {
    public val attributes: MutableMap<String, Any?>
    public val geometry: Geometry?
}

public class Field internal constructor(
    public val name: String,
    public val alias: String?,
    public val editable: Boolean,
    public val length: Int,
    public val fieldType: String
)

@Serializable
private class FieldData(val name: String, val alias: String? = null, val editable: Boolean = true, val length: Int = 0, val type: String = "")

public class ArcGISFeatureServiceCapabilities internal constructor(capabilities: Set<String>) {
    public val supportsQuery: Boolean = "query" in capabilities
    public val supportsAdd: Boolean = "create" in capabilities
    public val supportsUpdate: Boolean = "update" in capabilities
    public val supportsDelete: Boolean = "delete" in capabilities
    public val supportsEditing: Boolean = "editing" in capabilities
}

public class ArcGISFeatureLayerInfo internal constructor(
    public val serviceLayerName: String,
    public val objectIdField: String,
    public val capabilities: ArcGISFeatureServiceCapabilities
)

public abstract class FeatureTable internal constructor() : Loadable {

    public var displayName: String = ""
        protected set

    protected var _fields: List<Field> = emptyList()

    public val fields: List<Field>
        get() = _fields

    protected abstract suspend fun loadTable()

    private val loadable = LoadableImpl { loadTable() }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    internal fun parseFields(fields: JsonArray?): List<Field> = fields.orEmpty().map {
        val data = featureJson.decodeFromJsonElement(FieldData.serializer(), it)
        Field(data.name, data.alias, data.editable, data.length, data.type)
    }
}

public abstract class ArcGISFeatureTable internal constructor() : FeatureTable() {
    /** What the service says about the layer; null before the table has loaded. */
    public var layerInfo: ArcGISFeatureLayerInfo? = null
        protected set

    /** The URL of the feature layer; null for a table not backed by a service. */
    public abstract val serviceUrl: String?

    /** Stores the feature's current attributes as an edit of the table. */
    public abstract suspend fun updateFeature(feature: Feature): Result<Unit>

    /**
     * The features of the table's service whose extent meets [area], at most [maximumResults]
     * (<layer>/query, answered {"features": [...]}); none for a table not backed by a service.
     */
    internal suspend fun queryFeatures(area: Envelope, maximumResults: Int): List<ArcGISFeature> {
        val url = serviceUrl ?: return emptyList()
        val params = mapOf(
            "geometry" to area.toJson(), "geometryType" to "esriGeometryEnvelope", "spatialRel" to "esriSpatialRelIntersects",
            "outFields" to "*", "resultRecordCount" to maximumResults.toString()
        )
        val answer = featureJson.parseToJsonElement(ServiceRequest("$url/query", params).response().getOrThrow()).jsonObject
        return (answer["features"] as? JsonArray).orEmpty().map { ArcGISFeature.fromJson(it.jsonObject, this) }
    }

    /** The features of the table's service with the object ids of [parameters] (<layer>/query?objectIds=1,2). */
    public suspend fun queryFeatures(parameters: QueryParameters): Result<FeatureQueryResult> = runCatching {
        val url = serviceUrl ?: return@runCatching FeatureQueryResult(emptyList())
        val params = mapOf("objectIds" to parameters.objectIds.joinToString(","), "outFields" to "*")
        val answer = featureJson.parseToJsonElement(ServiceRequest("$url/query", params).response().getOrThrow()).jsonObject
        FeatureQueryResult((answer["features"] as? JsonArray).orEmpty().map { ArcGISFeature.fromJson(it.jsonObject, this) })
    }.onFailure { if (it is CancellationException) throw it }
}

/** What a feature query asks for: the object ids of the features. */
public class QueryParameters {
    /**
     * Only object ids are kept and sent by this stub, unlike the SDK's query parameters, which
     * also carry a where clause, a geometry, a result limit and more.
     */
    public val objectIds: MutableList<Long> = mutableListOf()
}

/** The features a query found. */
public class FeatureQueryResult internal constructor(private val features: List<Feature>) : Iterable<Feature> {
    override fun iterator(): Iterator<Feature> = features.iterator()
}

/** The attributes of [feature] as {"attributes": {...}}. */
internal fun Feature.toEditJson(): JsonObject = JsonObject(mapOf("attributes" to JsonObject(attributes.mapValues { (_, value) ->
    when (value) {
        null -> kotlinx.serialization.json.JsonNull
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
})))

@Serializable
private class EditResult(val success: Boolean = false)

@Serializable
private class UpdateFeaturesAnswer(val updateResults: List<EditResult> = emptyList())

/** A table of the features of a feature layer URL. */
public class ServiceFeatureTable(public val uri: String) : ArcGISFeatureTable() {

    override val serviceUrl: String get() = uri

    /** Sends the feature to <layer>/updateFeatures ({"features"}, answered {"updateResults": [{"success"}]}). */
    override suspend fun updateFeature(feature: Feature): Result<Unit> = runCatching {
        val body = ServiceRequest(
            "$uri/updateFeatures", mapOf("features" to JsonArray(listOf(feature.toEditJson())).toString()), HttpOperation.Post
        ).response().getOrThrow()
        if (featureJson.decodeFromString(UpdateFeaturesAnswer.serializer(), body).updateResults.any { !it.success }) {
            throw CoreException(CoreErrorType.SERVICEEXCEPTION.value, "The service at $uri did not update the feature")
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun loadTable() {
        val info = featureJson.parseToJsonElement(ServiceRequest(uri).response().getOrThrow()).jsonObject
        displayName = (info["name"] as? JsonPrimitive)?.content ?: displayName
        _fields = parseFields(info["fields"] as? JsonArray)
        val capabilities = (info["capabilities"] as? JsonPrimitive)?.content.orEmpty()
            .split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
        layerInfo = ArcGISFeatureLayerInfo(
            displayName,
            (info["objectIdField"] as? JsonPrimitive)?.content ?: "OBJECTID",
            ArcGISFeatureServiceCapabilities(capabilities)
        )
    }
}

/** A table held in a feature collection, written as {"name", "fields": [...], "features": [...]}. */
public class FeatureCollectionTable internal constructor(private val json: JsonObject) : FeatureTable(), JsonSerializable {

    init {
        displayName = (json["name"] as? JsonPrimitive)?.content ?: ""
        _fields = parseFields(json["fields"] as? JsonArray)
    }

    /**
     * Loading does nothing here, and the features in the JSON are never read into features, unlike
     * the SDK's collection table, which holds and queries its features.
     */
    override suspend fun loadTable() = Unit

    override fun toJson(): String = json.toString()

    internal companion object {
        fun fromJson(json: String): FeatureCollectionTable = FeatureCollectionTable(featureJson.parseToJsonElement(json).jsonObject)
    }
}

/** The public value of a JSON attribute: whole numbers as Long, other numbers as Double. */
internal fun JsonPrimitive.toAttribute(): Any? = when {
    this is kotlinx.serialization.json.JsonNull -> null
    isString -> content
    else -> booleanOrNull ?: content.toLongOrNull() ?: content.toDoubleOrNull()
}

public open class Feature internal constructor(
    public open val featureTable: FeatureTable?,
    override val attributes: MutableMap<String, Any?>,
    override val geometry: Geometry?
) : GeoElement

/** A feature of a service table, with attachments. */
public class ArcGISFeature internal constructor(
    override val featureTable: ArcGISFeatureTable?,
    attributes: MutableMap<String, Any?>,
    geometry: Geometry?
) : Feature(featureTable, attributes, geometry), Loadable {

    /**
     * Loading only loads the feature's table in this stub; the SDK's feature load also fetches the
     * feature's full attributes and geometry from the service.
     */
    private val loadable = LoadableImpl { featureTable?.load()?.getOrThrow() }

    override val loadStatus: StateFlow<LoadStatus> get() = loadable.loadStatus
    override suspend fun load(): Result<Unit> = loadable.load()
    override suspend fun retryLoad(): Result<Unit> = loadable.retryLoad()
    override fun cancelLoad() = loadable.cancelLoad()

    private fun attachmentsUrl(): String {
        val table = featureTable ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The feature has no table")
        val url = table.serviceUrl ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The table has no service")
        val idField = table.layerInfo?.objectIdField ?: "OBJECTID"
        val objectId = attributes[idField] ?: throw CoreException(CoreErrorType.COMMONINVALIDARGUMENT.value, "The feature has no $idField")
        return "$url/$objectId"
    }

    public suspend fun fetchAttachments(): Result<List<Attachment>> = runCatching {
        val base = attachmentsUrl()
        val answer = featureJson.parseToJsonElement(ServiceRequest("$base/attachments").response().getOrThrow()).jsonObject
        (answer["attachmentInfos"] as? JsonArray).orEmpty().map {
            val info = featureJson.decodeFromJsonElement(AttachmentInfo.serializer(), it)
            Attachment(base, info.id, info.name, info.contentType, info.size)
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * This stub posts the attachment to addAttachment at once, unlike the SDK, where an added
     * attachment stays local until the feature is updated and edits are applied.
     */
    public suspend fun addAttachment(name: String, contentType: String, data: ByteArray): Result<Attachment> = runCatching {
        val base = attachmentsUrl()
        val body = ServiceRequest(
            "$base/addAttachment", operation = HttpOperation.Post,
            fileParts = listOf(FilePart("attachment", contentType, name, data))
        ).response().getOrThrow()
        val answer = featureJson.decodeFromString(AddAttachmentAnswer.serializer(), body)
        if (!answer.success) throw CoreException(CoreErrorType.SERVICEEXCEPTION.value, "The service did not add attachment $name")
        Attachment(base, answer.id, name, contentType, data.size.toLong())
    }.onFailure { if (it is CancellationException) throw it }

    internal companion object {
        /** A feature from {"attributes": {...}, "geometry": {...}}. */
        fun fromJson(json: JsonObject, table: ArcGISFeatureTable?): ArcGISFeature {
            val attributes = (json["attributes"] as? JsonObject).orEmpty()
                .mapValuesTo(LinkedHashMap<String, Any?>()) { (_, value) -> (value as? JsonPrimitive)?.toAttribute() ?: value.toString() }
            val geometry = (json["geometry"] as? JsonObject)?.let { Geometry.fromJsonOrNull(it.toString()) }
            return ArcGISFeature(table, attributes, geometry)
        }
    }
}

@Serializable
private class AttachmentInfo(val id: Long, val name: String = "", val contentType: String = "", val size: Long = 0)

@Serializable
private class AddAttachmentAnswer(val id: Long = 0, val success: Boolean = false)

/** A file attached to a feature. */
public class Attachment internal constructor(
    private val featureUrl: String,
    public val id: Long,
    public val name: String,
    public val contentType: String,
    public val size: Long
) {
    public suspend fun fetchData(): Result<ByteArray> = runCatching {
        val response = ArcGISEnvironment.arcGISHttpClient.fetchResponse(ServiceRequest("$featureUrl/attachments/$id")).getOrThrow()
        response.use {
            if (!it.isSuccessful) throw CoreException(it.code, "HTTP ${it.code} for attachment $name")
            withContext(Dispatchers.IO) { it.body?.bytes() ?: ByteArray(0) }
        }
    }.onFailure { if (it is CancellationException) throw it }
}

