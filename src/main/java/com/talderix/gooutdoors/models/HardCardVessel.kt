/*
 * Embedded vessel registration details for a hard card. When HardCardBase.vessel is set, that card
 * counts as a vessel card instead of a licence card.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant

/**
 * The registration printed on a vessel hard card.
 */
class HardCardVessel : EmbeddedRealmObject {
    /**
     * Non-null, so an absent id reads as 0.
     */
    @SerializedName("regAppId")
    var regAppId: Int = 0

    @SerializedName("boatEd")
    var boatEd: String? = null

    @SerializedName("make")
    var make: String? = null

    /**
     * Year, length, hull and the other descriptive fields stay strings exactly as received; this
     * class parses none of them.
     */
    @SerializedName("year")
    var year: String? = null

    /**
     * Defaults to the epoch instead of null, so an unset expiry looks like a real 1970 date.
     */
    @SerializedName("expireDate")
    var expireDate: RealmInstant = RealmInstant.from(0, 0)

    @SerializedName("vehicleRegNum")
    var vehicleRegNum: String? = null

    @SerializedName("length")
    var length: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("hull")
    var hull: String? = null

    @SerializedName("usageType")
    var usageType: String? = null

    @SerializedName("thrust")
    var thrust: String? = null

    @SerializedName("engine")
    var engine: String? = null

    @SerializedName("fuel")
    var fuel: String? = null

    @SerializedName("titled")
    var titled: String? = null

    @SerializedName("ownerType")
    var ownerType: String? = null

    @SerializedName("hullId")
    var hullId: String? = null
}
