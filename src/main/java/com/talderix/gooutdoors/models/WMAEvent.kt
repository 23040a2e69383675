package com.talderix.gooutdoors.models

import android.view.View
import app.checkin.CheckInStatus
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A check-in event at a WMA location, with what its list row shows.
 */
class WMAEvent : EmbeddedRealmObject {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("displayName")
    var displayName: String? = null

    // URL-encoded HTML shown in the event's summary dialog.
    @SerializedName("eventSummary")
    var eventSummary: String? = null

    @SerializedName("eventStartDate")
    var eventStartDate: RealmInstant? = null

    @SerializedName("eventEndDate")
    var eventEndDate: RealmInstant? = null

    @SerializedName("isYearRound")
    var isYearRound: Boolean = false

    @SerializedName("checkInRequired")
    var checkInRequired: Boolean = true

    @SerializedName("checkOutRequired")
    var checkOutRequired: Boolean = false

    // Null when the event has no seat limit.
    @SerializedName("seatsAvailable")
    var seatsLeft: Int? = null

    @SerializedName("limitedSeatsThreshold")
    var limitedSeatsThreshold: Int = 0

    @SerializedName("bannerText")
    var bannerText: String? = null

    // The form asked before the event (null when there is none); its configuration is synced.
    @SerializedName("preEventFormId")
    var preEventFormId: Int? = null

    // The event's own form.
    @SerializedName("formId")
    var eventFormId: Int? = null

    private val startDate: Date?
        get() = eventStartDate?.let { Date(it.epochSeconds * 1000) }

    val calendarEventDay: String?
        get() = startDate?.let { SimpleDateFormat("EEE", Locale.US).format(it) }

    val calendarNumericalDay: String?
        get() = startDate?.let { SimpleDateFormat("d", Locale.US).format(it) }

    val calendarMonthYear: String?
        get() = startDate?.let { SimpleDateFormat("MMM yyyy", Locale.US).format(it) }

    val checkInDisplay: String?
        get() = startDate?.let { "Check In: " + SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) }

    val checkOutDisplay: String?
        get() = eventEndDate?.let { "Check Out: " + SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(it.epochSeconds * 1000)) }

    val seatsAvailable: String?
        get() = seatsLeft?.let { "$it Seats Available" }

    val yearRoundEventVisibility: Int
        get() = visibleIf(isYearRound)

    val checkInVisibility: Int
        get() = visibleIf(!isYearRound && eventStartDate != null)

    val checkOutVisibility: Int
        get() = visibleIf(!isYearRound && eventEndDate != null)

    val seatsAvailableVisibility: Int
        get() = visibleIf(seatsLeft != null)

    val limitedSeatsBannerVisibility: Int
        get() = visibleIf(seatsLeft?.let { it in 1..limitedSeatsThreshold } == true)

    fun getBannerVisibility(config: Config?): Int = visibleIf(!bannerText.isNullOrBlank())

    /**
     * The check-in button hides when the event needs no check-in, or when the customer is checked
     * in and check-out is switched off.
     */
    fun getCheckInButtonVisibility(status: CheckInStatus?, config: Config?): Int = visibleIf(
        checkInRequired && !(status == CheckInStatus.CheckOut && config?.wmaEventsSettings?.wmaCheckOutEnabled == false)
    )

    private fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
