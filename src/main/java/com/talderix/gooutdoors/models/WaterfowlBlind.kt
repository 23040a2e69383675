/*
 * Embedded Realm and Gson model of a held waterfowl blind: its number, location and expiration,
 * all nullable, with JSON names matching the properties.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant

/**
 * A waterfowl blind a customer holds.
 */
class WaterfowlBlind : EmbeddedRealmObject {
    @SerializedName("blindNumber")
    var blindNumber: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("expirationDate")
    var expirationDate: RealmInstant? = null
}
