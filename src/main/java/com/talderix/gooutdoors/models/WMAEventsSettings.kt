package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import java.time.LocalTime

/**
 * The configuration's WMA check-in block: which features are on and the confirmation texts.
 */
class WMAEventsSettings : EmbeddedRealmObject {
    var offlineSignInEnabled: Boolean = false
    var wmaCheckOutEnabled: Boolean = false
    var wmaParentZonesEnabled: Boolean = false
    var wmaSearchEnabled: Boolean = false
    var offlineCheckInConf: String? = null
    var offlineCheckOutConf: String? = null
    var onlineCheckInConf: String? = null
    var onlineCheckOutConf: String? = null
    var checkInVerb: String? = null
    var checkOutVerb: String? = null
    var maxEventReachedText: String? = null

    /** The check-in time threshold as the configuration writes it, e.g. "16:00". */
    @SerializedName("timeThresholdCheckIn")
    var timeThresholdCheckInText: String? = null

    /** Null when no threshold is set or its text is not a time. */
    val timeThresholdCheckIn: LocalTime?
        get() = timeThresholdCheckInText?.let { text ->
            try { LocalTime.parse(text) } catch (e: Exception) { null }
        }
}
