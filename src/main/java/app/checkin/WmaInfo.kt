package app.checkin

import android.os.Parcelable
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
    val availableDays: List<String>? = null
) : Parcelable {
    fun availableDates(): List<Date>? = availableDays?.mapNotNull {
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull()
    }
}
