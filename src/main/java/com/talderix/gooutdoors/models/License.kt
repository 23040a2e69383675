package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList

/**
 * One licence, permit or pass of a customer.
 */
class License : EmbeddedRealmObject {
    @SerializedName("licenseNumber")
    var licenseNumber: String? = null

    @SerializedName("licenseTypeId")
    var licenseTypeId: Int? = null

    @SerializedName("description")
    var description: String = ""

    @SerializedName("licenseDescription")
    var licenseDescription: String? = null

    @SerializedName("orderDate")
    var orderDate: RealmInstant? = null

    @SerializedName("effectiveDate")
    var effectiveDate: RealmInstant? = null

    @SerializedName("expirationDate")
    var expirationDate: RealmInstant? = null

    // Limited-entry quota hunt licence, listed under the hunts segment.
    @SerializedName("isLEQ")
    var isLEQ: Boolean = false

    @SerializedName("isDayPass")
    var isDayPass: Boolean = false

    @SerializedName("isWaterfowlBlind")
    var isWaterfowlBlind: Boolean = false

    // The harvest forms this licence allows its holder to report on.
    @SerializedName("harvestFormIds")
    var harvestFormIds: RealmList<Int> = realmListOf()

    fun isExpired(now: RealmInstant = RealmInstant.now()): Boolean =
        expirationDate?.let { it < now } ?: false
}
