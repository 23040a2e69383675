// Stand-in for the unserved map SDK: JSON helpers for portal responses. A locking string
// serializer turns one JSON object into a public object through an action bound for one decode.
package com.sytenix.internal.io

import com.sytenix.portal.LoadableImage
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

/** Writes a [LoadableImage] as its URL. */
internal object LoadableImageSerializer : KSerializer<LoadableImage> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LoadableImage", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: LoadableImage) = encoder.encodeString(value.url)
    override fun deserialize(decoder: Decoder): LoadableImage = LoadableImage(decoder.decodeString())
}

/**
 * Decodes each JSON object it meets through the action set by
 * [decodeFromStringWithLockingStringSerializer], and encodes through [encodeToJsonString].
 */
public abstract class LockingStringSerializer<T>(serialName: String) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    internal var action: ((String) -> T)? = null

    protected abstract fun encodeToJsonString(value: T): String

    override fun serialize(encoder: Encoder, value: T) {
        val json = encodeToJsonString(value)
        if (encoder is JsonEncoder) encoder.encodeJsonElement(Json.parseToJsonElement(json)) else encoder.encodeString(json)
    }

    override fun deserialize(decoder: Decoder): T {
        val text = if (decoder is JsonDecoder) decoder.decodeJsonElement().toString() else decoder.decodeString()
        val convert = action ?: error("${descriptor.serialName} can only be decoded with an action bound")
        return convert(text)
    }
}

/** Decodes [string] while [serializer] turns each of its objects into a value with [action]. */
internal fun <T, R> Json.decodeFromStringWithLockingStringSerializer(
    deserializer: DeserializationStrategy<R>,
    string: String,
    serializer: LockingStringSerializer<T>,
    action: (String) -> T
): R = synchronized(serializer) {
    serializer.action = action
    try {
        decodeFromString(deserializer, string)
    } finally {
        serializer.action = null
    }
}

/** One page of an item search. */
internal class PortalItemsSearchResults(val total: Int, val nextStart: Int, val results: List<PortalItem>)

@Serializable
private class SearchPage(val total: Int = 0, val start: Int = 0, val num: Int = 0, val nextStart: Int = -1, val results: List<JsonObject> = emptyList())

/** Decodes a search response ({"total", "nextStart", "results": [item, ...]}) for [portal]. */
internal fun decodePortalItemsSearchResults(json: Json, response: String, portal: Portal): PortalItemsSearchResults {
    val page = json.decodeFromString(SearchPage.serializer(), response)
    return PortalItemsSearchResults(
        page.total,
        page.nextStart,
        page.results.map { PortalItem.fromJson(it.toString(), portal) }
    )
}


/** Writes an [java.time.Instant] as epoch milliseconds. */
internal object InstantEpochMillisSerializer : KSerializer<java.time.Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EpochMillis", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: java.time.Instant) = encoder.encodeLong(value.toEpochMilli())
    override fun deserialize(decoder: Decoder): java.time.Instant = java.time.Instant.ofEpochMilli(decoder.decodeLong())
}
