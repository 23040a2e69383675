/*
 * Customer record holding the holder details printed on hard cards and the list of those cards,
 * with each field read from the JSON key of the same name.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * A customer's hard cards with the holder details printed on them.
 */
class GetCustomerDraroNexResponse : RealmObject {
    @SerializedName("customerId")
    var customerId: Int = 0

    @SerializedName("name")
    var name: String? = null

    /**
     * Defaults to the epoch (0 seconds, 0 nanoseconds) instead of null until the response sets it.
     */
    @SerializedName("birthDate")
    var birthDate: RealmInstant = RealmInstant.from(0, 0)

    /**
     * Address parts default to empty strings, not null.
     */
    @SerializedName("address1")
    var address1: String = ""

    @SerializedName("address2")
    var address2: String = ""

    @SerializedName("city")
    var city: String = ""

    @SerializedName("state")
    var state: String = ""

    @SerializedName("zipCode")
    var zipCode: String = ""

    /**
     * Each HardCardBase counts as a vessel card when its vessel is set and as a licence card
     * otherwise.
     */
    @SerializedName("hardCards")
    var hardCards: RealmList<HardCardBase> = realmListOf()
}
