/*
 * Serializes BsonTimestampPart as a two-element structure with unsigned-int fields "t" and "i".
 * Encoding always writes t then i. Decoding accepts them in any order by dispatching on the index
 * the decoder returns, tracks which were seen in a two-bit mask, rejects unknown indices, and
 * throws a missing-field exception unless both were read.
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
internal object BsonTimestampPartSerializer : GeneratedSerializer<BsonTimestampPart> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "org.mongodb.kbson.serialization.BsonTimestampSerializer.BsonValueData",
            this,
            2
        ).apply {
            addElement("t", false)
            addElement("i", false)
        }

    /**
     * Order must match the descriptor indices: t at 0 and i at 1, both UInt.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UInt.serializer(), UInt.serializer())

    override fun serialize(encoder: Encoder, value: BsonTimestampPart) {
        val composite = encoder.beginStructure(descriptor)
        // Written t first, but deserialize does not depend on this order because it dispatches on
        // the returned index.
        composite.encodeSerializableElement(descriptor, 0, UInt.serializer(), value.t)
        composite.encodeSerializableElement(descriptor, 1, UInt.serializer(), value.i)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BsonTimestampPart {
        val composite = decoder.beginStructure(descriptor)
        var t: UInt? = null
        var i: UInt? = null
        // Bit 0 marks t and bit 1 marks i; if the input holds only t, seen ends as 1, 1 and 3
        // gives 1, not 3, and the check below throws.
        var seen = 0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    t = composite.decodeSerializableElement(descriptor, 0, UInt.serializer(), t)
                    seen = seen or 1
                }
                1 -> {
                    i = composite.decodeSerializableElement(descriptor, 1, UInt.serializer(), i)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both "t" and "i" are required
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Named arguments guard against swapping t and i, since both are UInt and would compile
        // either way.
        return BsonTimestampPart(t = t!!, i = i!!)
    }
}
