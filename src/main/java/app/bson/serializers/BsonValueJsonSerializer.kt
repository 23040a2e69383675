/*
 * Serializes M_2 values through JSON only. It converts them to and from BsonValueJson and reuses
 * that class's generated serializer. Both directions check for a JSON encoder or decoder and throw
 * SerializationException for any other format.
 */
package app.bson.serializers

import R9.M_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

@OptIn(ExperimentalSerializationApi::class)
@InternalSerializationApi
object BsonValueJsonSerializer: KSerializer<M_2> {
    /**
     * Reuses BsonValueJson's descriptor, so formats see M_2 with exactly that class's shape.
     */
    override val descriptor: SerialDescriptor = BsonValueJson.serializer().descriptor
    override fun deserialize(decoder: Decoder): M_2 {
        when (decoder) {
            is JsonDecoder -> {
                // The JSON is decoded as BsonValueJson first, and only its data string is carried
                // into the new M_2.
                val json = serializer.deserialize(decoder)
                return M_2(json.data)
            }
            else -> throw SerializationException("Unknown decoder type: $decoder")
        }
    }
    
  /**
   * Initialized after descriptor in declaration order; it is read only when serialize or
   * deserialize runs, once the object is fully initialized.
   */
  private val serializer: KSerializer<BsonValueJson> = BsonValueJson.serializer()
    private fun encodeValue(encoder: Encoder, value: M_2) {
        when (encoder) {
            is JsonEncoder -> {
                val json = BsonValueJson(value)
                serializer.serialize(
                    encoder = encoder,
                    value = json
                )
            }
            else -> throw SerializationException("Unknown encoder type: $encoder")
        }
    }
    
    /**
     * Delegates to encodeValue, which likewise accepts only a JsonEncoder.
     */
    override fun serialize(encoder: Encoder, value: M_2) = encodeValue(encoder = encoder, value = value)
}
