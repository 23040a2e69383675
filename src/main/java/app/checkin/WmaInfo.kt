package app.checkin

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.talderix.gooutdoors.utilities.AppUtils
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The WMA event a harvest form checks a customer in or out of, with the group going along.
 */
@Parcelize
class WmaInfo(
    val customerId: Int,
    val eventId: Int,
    val eventName: String?,
    val status: CheckInStatus,
    var leaderId: Int? = null,
    var members: List<CustomerWMAInformation>? = null,
    // yyyy-MM-dd days the event still has room on; null when it is not limited.
    val availableDays: List<String>? = null,
    // The participants still free on each day open for check-in; null when the server sent none.
    val participantAvailability: List<ParticipantAvailability>? = null
) : Parcelable {
    /** The date field shows the free places of the chosen day when the server counted them. */
    val showParticipantsAvailable: Boolean
        get() = participantAvailability != null

    /** The days open for check-in, as the date field compares them. */
    fun getActivityDates(): List<Date>? = availableDates()

    /** A group check-in may spread its members over several vehicles. */
    fun allowsMultipleVehicles(): Boolean = !members.isNullOrEmpty()


    fun availableDates(): List<Date>? = availableDays?.mapNotNull {
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull()
    }
}

/** One day open for check-in with the places left on it; date is yyyy-MM-dd. */
@Parcelize
class ParticipantAvailability(
    @SerializedName("date") val day: String,
    @SerializedName("participantsAvailable") val participantsAvailable: Int
) : Parcelable {
    val date: Date?
        get() = AppUtils.parseDate(day)
}
