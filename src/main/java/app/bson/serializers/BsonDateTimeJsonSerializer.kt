/*
 * Maps BsonDateTimeJson to and from a one-element structure keyed "$date", with
 * BsonDateValueSerializer handling the inner value. Decoding reads element indices until
 * DECODE_DONE, records in a bit mask whether the element appeared, and throws
 * UnknownFieldException on any other index. Encoding always writes the one element, so decoding
 * its own output passes the required-field check.
 */
package app.bson.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
object BsonDateTimeJsonSerializer : GeneratedSerializer<BsonDateTimeJson> {
    /**
     * The element count of 1 must agree with childSerializers and with the indices handled in
     * deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "org.mongodb.kbson.serialization.BsonDateTimeSerializer.BsonValueJson",
            this,
            1
        ).apply {
            // Non-optional, so the key must be present on input; the backslash only stops Kotlin
            // from reading $date as a string template.
            addElement("\$date", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BsonDateValueSerializer)

    override fun deserialize(decoder: Decoder): BsonDateTimeJson {
        val composite = decoder.beginStructure(descriptor)
        var data: BsonDateValue? = null
        var seen = 0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The previous value is passed so the element serializer can merge it if the
                    // key repeats; seen flags bit 0 as read.
                    data = composite.decodeSerializableElement(descriptor, 0, BsonDateValueSerializer, data)
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The "$date" element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The non-null assertion holds because the check above throws whenever bit 0 of seen is
        // unset.
        return BsonDateTimeJson(data!!)
    }

    override fun serialize(encoder: Encoder, value: BsonDateTimeJson) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, BsonDateValueSerializer, value.data)
        composite.endStructure(descriptor)
    }
}
