/*
 * Wraps a BSON date-time as a single-field data class whose serialization is handled by
 * BsonDateTimeJsonSerializer rather than a generated serializer.
 */
package app.bson.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import org.mongodb.kbson.BsonDateTime

@Serializable(with = BsonDateTimeJsonSerializer::class)
@InternalSerializationApi
data class BsonDateTimeJson(val data: BsonDateValue) {
constructor(bsonValue: BsonDateTime):this(BsonDateValue("${bsonValue.b}"))

    override fun toString(): String = "BsonValueJson(data=$data)"
}
