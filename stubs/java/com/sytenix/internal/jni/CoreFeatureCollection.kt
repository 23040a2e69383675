// Stand-in for the unserved map SDK: the peer of a feature collection, which keeps its tables and
// reads and writes them as a JSON object {"layers": [table, ...]}.
package com.sytenix.internal.jni

import com.sytenix.data.FeatureCollectionTable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class CoreFeatureCollection private constructor(
    var item: CoreItem?,
    val tables: CoreVectorOf<FeatureCollectionTable>,
    val unknownJSON: CoreDictionaryOf<String, Any?>,
    val unsupportedJSON: CoreDictionaryOf<String, Any?>
) : CoreLoadable, CoreJsonSerializable {

    constructor() : this(null, CoreVectorOf(CoreElementType.FEATURECOLLECTIONTABLE), CoreDictionaryOf(), CoreDictionaryOf())

    constructor(item: CoreItem?) : this() {
        this.item = item
    }

    constructor(tables: CoreVectorOf<FeatureCollectionTable>) : this(null, tables, CoreDictionaryOf(), CoreDictionaryOf())

    /** The tables are held in memory, so there is nothing more to load. */
    override suspend fun loadCore() = Unit

    override fun toJSON(): String {
        val layers = tables.values().joinToString(",", "[", "]") { (it as FeatureCollectionTable).toJson() }
        val extra = unknownJSON.map.entries.joinToString("") { (key, value) ->
            ",${JsonPrimitive(key.toString())}:${toJsonElement(value)}"
        }
        return "{\"layers\":$layers$extra}"
    }

    companion object {
        fun fromJSON(json: String): CoreFeatureCollection {
            val root = Json.parseToJsonElement(json).jsonObject
            val layers = (root["layers"] as? JsonArray).orEmpty().map { FeatureCollectionTable.fromJson(it.toString()) }
            val unknown = root.filterKeys { it != "layers" }.mapValues { (_, value) -> fromJsonElement(value) }
            return CoreFeatureCollection(
                null,
                CoreVectorOf(CoreElementType.FEATURECOLLECTIONTABLE, layers),
                CoreDictionaryOf(unknown),
                CoreDictionaryOf()
            )
        }

        private fun fromJsonElement(element: JsonElement): Any? = when (element) {
            is JsonPrimitive -> if (element.isString) element.content else element.content.toBooleanStrictOrNull()
                ?: element.content.toLongOrNull() ?: element.content.toDoubleOrNull()
            else -> element.toString()
        }

        private fun toJsonElement(value: Any?): JsonElement = when (value) {
            null -> kotlinx.serialization.json.JsonNull
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is JsonElement -> value
            else -> {
                val text = value.toString()
                runCatching { Json.parseToJsonElement(text) }.getOrNull()?.takeIf { it is JsonObject || it is JsonArray }
                    ?: JsonPrimitive(text)
            }
        }
    }
}
