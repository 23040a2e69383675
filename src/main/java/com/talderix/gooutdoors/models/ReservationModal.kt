package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant

/**
 * One park reservation of a customer.
 */
class ReservationModal : EmbeddedRealmObject {
    var facilityName: String? = null
    var siteNumber: String? = null
    var unitTypeDesc: String? = null
    var checkInDate: RealmInstant? = null
    var checkOutDate: RealmInstant? = null
    var dayUse: Boolean = false

    /**
     * True when the reservation ended more than [days] days ago (its check-out, or check-in when
     * it has none). Without dates it never expires.
     */
    fun isExpired(days: Int): Boolean {
        val end = checkOutDate ?: checkInDate ?: return false
        val limit = end.epochSeconds + days * 86_400L
        return RealmInstant.now().epochSeconds > limit
    }
}
