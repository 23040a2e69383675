/*
 * Serializable data class with one string field, also constructible from an M_2.
 */
package app.bson.serializers

import R9.M_2
import kotlinx.serialization.Serializable

@Serializable
data class BsonValueJson(val data: String) {
constructor(value:M_2): this(value.b)
}
