package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The configuration's reservation block: whether day-use reservations show, and for how many days
 * after they end reservations (day-use ones apart) stay listed.
 */
class Reservations : EmbeddedRealmObject {
    var showDayUseReservations: Boolean = false
    /** Whether the licence screen lists the customer's reservations. */
    var enablement: Boolean = false
    var expiredReservationVisibilityDuration: Int = 0
    var expiredDayUseVisibilityDuration: Int? = null
}
