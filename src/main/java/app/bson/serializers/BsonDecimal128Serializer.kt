/*
 * Maps BsonDecimal128ValueJson to and from a one-element structure keyed "$numberDecimal" whose
 * value is a plain string. Decoding loops over element indices until DECODE_DONE, remembers in
 * seen whether the element appeared, rejects any other index with UnknownFieldException, and then
 * enforces that the element was present. Encoding writes the string under the same key, so its
 * output always decodes back.
 */
package app.bson.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@InternalSerializationApi
internal object BsonDecimal128Serializer : GeneratedSerializer<BsonDecimal128ValueJson> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "org.mongodb.kbson.serialization.BsonDecimal128Serializer.BsonValueJson",
            this,
            1
        ).apply {
            addElement("\$numberDecimal", false)
        }

    /**
     * Mirrors the descriptor: a single String element at index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): BsonDecimal128ValueJson {
        val composite = decoder.beginStructure(descriptor)
        var data: String? = null
        var seen = 0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // A repeated key overwrites the earlier string; seen is set rather than ORed
                    // because there is only one element.
                    data = composite.decodeStringElement(descriptor, 0)
                    seen = 1
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The "$numberDecimal" element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // data is non-null here because the required check above throws when the element never
        // appeared.
        return BsonDecimal128ValueJson(data!!)
    }

    override fun serialize(encoder: Encoder, value: BsonDecimal128ValueJson) {
        val composite = encoder.beginStructure(descriptor)
        // In JSON this yields an object such as {"$numberDecimal": "1.5"}, holding the decimal
        // text exactly as stored in data.
        composite.encodeStringElement(descriptor, 0, value.data)
        composite.endStructure(descriptor)
    }
}
