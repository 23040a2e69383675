/*
 * Gets and sets a CustomerWMAEvent's checkOutDate, a nullable Realm instant, directly on the
 * object.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmInstant

object CustomerWMAEventCheckOutDateProperty {
    fun get(target: CustomerWMAEvent): RealmInstant? = target.checkOutDate

    fun set(target: CustomerWMAEvent, value: RealmInstant?) {
        target.checkOutDate = value
    }
}
