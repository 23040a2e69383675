/*
 * Realm and Gson model of a customer's registered vessel. Each JSON name matches its property, and
 * only the two ids are non-null, defaulting to 0.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * A registered vessel of a customer.
 */
class Vessel : RealmObject {
    @SerializedName("customerId")
    var customerId: Int = 0

    @SerializedName("vesselId")
    var vesselId: Int = 0

    @SerializedName("registrationNumber")
    var registrationNumber: String? = null

    @SerializedName("hullId")
    var hullId: String? = null

    @SerializedName("make")
    var make: String? = null

    /**
     * The year is kept as text, not as a number.
     */
    @SerializedName("year")
    var year: String? = null

    /**
     * Null when the vessel has no expiration.
     */
    @SerializedName("expiration")
    var expiration: RealmInstant? = null
}
