/*
 * Holds one customer's hunt application as a stored Realm object. Each SerializedName key equals
 * its property name, so renaming a property keeps the JSON key. The ids default to 0; the name and
 * dates default to null.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

/**
 * An awarded hunt application (award permit) of a customer.
 */
class HuntApplication : RealmObject {
    @SerializedName("customerId")
    var customerId: Int = 0

    @SerializedName("quotaHuntAppID")
    var quotaHuntAppID: Int = 0

    @SerializedName("orderId")
    var orderId: Int = 0

    @SerializedName("huntName")
    var huntName: String? = null

    @SerializedName("eventStartDate")
    var eventStartDate: RealmInstant? = null

    @SerializedName("eventEndDate")
    var eventEndDate: RealmInstant? = null
}
