/*
 * Stored record of one customer's waterfowl blinds, keyed by the customer's id.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The waterfowl blinds of one customer, as stored.
 */
class CustomerWaterFowlStorage() : RealmObject {
    /**
     * Primary key: at most one such record per customer.
     */
    @PrimaryKey
    var customerId: Int = 0

    var waterFowlBlinds: RealmList<WaterfowlBlind> = realmListOf()

    /**
     * Copies the given list into a Realm list so that it can be stored.
     */
    constructor(customerId: Int, waterFowlBlinds: List<WaterfowlBlind>) : this() {
        this.customerId = customerId
        this.waterFowlBlinds = waterFowlBlinds.toRealmList()
    }
}
