/*
 * Stored record that keeps one customer's reservations under that customer's id.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The reservations of one customer, as stored.
 */
class CustomerReservationStorage() : RealmObject {
    /**
     * Primary key: at most one stored record per customer.
     */
    @PrimaryKey
    var customerId: Int = 0

    var reservations: RealmList<ReservationModal> = realmListOf()

    /**
     * Fills both fields at once; Realm needs the no-argument constructor as well.
     */
    constructor(customerId: Int, reservations: RealmList<ReservationModal>) : this() {
        this.customerId = customerId
        this.reservations = reservations
    }
}
