/*
 * Stored check-in of one customer at one WMA event, with its sign-in id and its check-in and
 * check-out times.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * A customer's check-in at a WMA event.
 */
class CustomerWMAEvent : RealmObject {
    /**
     * There is no primary key, so several rows may share a customer id.
     */
    @SerializedName("customerId")
    var customerId: Int = 0

    @SerializedName("eventId")
    var eventId: Int = 0

    @SerializedName("wmaSignInId")
    var wmaSignInId: Int = 0

    @SerializedName("checkInDate")
    var checkInDate: RealmInstant? = null

    @SerializedName("checkOutDate")
    var checkOutDate: RealmInstant? = null
}
