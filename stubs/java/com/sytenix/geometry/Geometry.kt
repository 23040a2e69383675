// Stand-in for the unserved map SDK: geometries as their JSON ({"x", "y"}, {"xmin", "ymin", "xmax",
// "ymax"}, {"paths"}, {"rings"}, {"points"}, each with an optional "spatialReference": {"wkid"}).
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreSpatialReference
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

public class SpatialReference internal constructor(internal val coreSpatialReference: CoreSpatialReference) {

    public constructor(wkid: Int) : this(CoreSpatialReference(wkid))

    public val wkid: Int get() = coreSpatialReference.wkid

    public companion object {
        public fun wgs84(): SpatialReference = SpatialReference(4326)
        public fun webMercator(): SpatialReference = SpatialReference(3857)
    }

    internal object Factory : WrappingFactory<CoreSpatialReference, SpatialReference>(::SpatialReference)
}

public sealed class Geometry(internal val json: JsonObject) : JsonSerializable {

    public val spatialReference: SpatialReference?
        get() = (json["spatialReference"] as? JsonObject)?.get("wkid")?.jsonPrimitive?.int?.let { SpatialReference(it) }

    override fun toJson(): String = json.toString()

    /** The smallest envelope holding every vertex of the geometry. */
    public val extent: Envelope
        get() {
            if (this is Envelope) return this
            val vertices = mutableListOf<JsonArray>()
            fun collect(element: JsonElement?) {
                if (element !is JsonArray) return
                if (element.firstOrNull() is JsonPrimitive) vertices.add(element) else element.forEach { collect(it) }
            }
            if ("x" in json) vertices.add(JsonArray(listOf(json["x"]!!, json["y"]!!)))
            listOf("rings", "paths", "points").forEach { collect(json[it]) }
            val xs = vertices.map { it[0].jsonPrimitive.double }
            val ys = vertices.map { it[1].jsonPrimitive.double }
            return Envelope(xs.minOrNull() ?: 0.0, ys.minOrNull() ?: 0.0, xs.maxOrNull() ?: 0.0, ys.maxOrNull() ?: 0.0, spatialReference)
        }

    public companion object {
        /** The geometry [json] describes, or null when it describes none. */
        public fun fromJsonOrNull(json: String): Geometry? = runCatching {
            val obj = Json.parseToJsonElement(json).jsonObject
            when {
                "x" in obj && "y" in obj -> Point(obj)
                "xmin" in obj -> Envelope(obj)
                "rings" in obj -> Polygon(obj)
                "paths" in obj -> Polyline(obj)
                "points" in obj -> Multipoint(obj)
                else -> null
            }
        }.getOrNull()
    }
}

public class Point internal constructor(json: JsonObject) : Geometry(json) {

    public constructor(x: Double, y: Double, spatialReference: SpatialReference? = null) : this(buildJsonObject {
        put("x", x)
        put("y", y)
        spatialReference?.let { put("spatialReference", buildJsonObject { put("wkid", it.wkid) }) }
    })

    public val x: Double get() = json["x"]!!.jsonPrimitive.double
    public val y: Double get() = json["y"]!!.jsonPrimitive.double
}

public class Envelope internal constructor(json: JsonObject) : Geometry(json) {

    /**
     * This constructor and the corner coordinates below are internal in this stub, unlike the
     * SDK's Envelope, where both are public.
     */
    internal constructor(xMin: Double, yMin: Double, xMax: Double, yMax: Double, spatialReference: SpatialReference? = null) :
        this(buildJsonObject {
            put("xmin", xMin)
            put("ymin", yMin)
            put("xmax", xMax)
            put("ymax", yMax)
            spatialReference?.let { put("spatialReference", buildJsonObject { put("wkid", it.wkid) }) }
        })

    internal val xMin: Double get() = json["xmin"]!!.jsonPrimitive.double
    internal val yMin: Double get() = json["ymin"]!!.jsonPrimitive.double
    internal val xMax: Double get() = json["xmax"]!!.jsonPrimitive.double
    internal val yMax: Double get() = json["ymax"]!!.jsonPrimitive.double
}

/**
 * Polygon, Polyline and Multipoint expose no parts or points in this stub, unlike the SDK's
 * classes; only their JSON, spatial reference and extent can be read.
 */
public class Polygon internal constructor(json: JsonObject) : Geometry(json)

public class Polyline internal constructor(json: JsonObject) : Geometry(json)

public class Multipoint internal constructor(json: JsonObject) : Geometry(json)
