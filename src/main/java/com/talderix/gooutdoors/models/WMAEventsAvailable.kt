/*
 * A Realm row holding how many WMA check-ins one customer has left.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * How many WMA check-ins one customer has left.
 */
class WMAEventsAvailable() : RealmObject {
    /**
     * Keyed by customer id, so each customer has at most one row.
     */
    @PrimaryKey
    var customerId: Int = 0

    var eventCheckInsAvailable: Int = 0

    /**
     * A convenience constructor; Realm needs the no-argument one.
     */
    constructor(customerId: Int, eventCheckInsAvailable: Int) : this() {
        this.customerId = customerId
        this.eventCheckInsAvailable = eventCheckInsAvailable
    }
}
