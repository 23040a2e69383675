/*
 * Holds a BSON Decimal128 as its string form so that BsonDecimal128Serializer can write it under
 * the "$numberDecimal" key.
 */
package app.bson.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import org.mongodb.kbson.BsonDecimal128

@Serializable(with = BsonDecimal128Serializer::class)
@InternalSerializationApi
data class BsonDecimal128ValueJson(val data: String) {
constructor(bsonValue: BsonDecimal128):this(bsonValue.b.toString())

    override fun toString(): String = "BsonValueJson(data=$data)"
}
