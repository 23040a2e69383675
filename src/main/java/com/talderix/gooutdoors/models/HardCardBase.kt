package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * One hard card of a customer: a licence card, or a vessel card when it carries a vessel.
 */
class HardCardBase : RealmObject {
    @SerializedName("hardCardType")
    var hardCardType: Int? = null

    @SerializedName("frontSideUrl")
    var frontSideUrl: String? = null

    @SerializedName("backSideUrl")
    var backSideUrl: String? = null

    @SerializedName("licenses")
    var licenses: RealmList<HardCardLicense> = realmListOf()

    @SerializedName("vessel")
    var vessel: HardCardVessel? = null

    val isVesselCard: Boolean
        get() = vessel != null

    val isLicenseCard: Boolean
        get() = vessel == null
}
