/*
 * Stores a calendar date as a user attribute. Invoking the object with a session builds a midnight
 * GregorianCalendar and sets it to the DateFormatting time zone. It formats the date in SHORT
 * style and passes the text to the session's user store. Any exception is logged as a warning
 * instead of propagating.
 */
package internal.attributes

import com.appboy.enums.Month
import formats.DateStyle
import java.util.GregorianCalendar
import support.DateFormatting
import support.Logger
import support.Priority
import user.FormatDateAttributeFailureMessage
import user.UserSession

class FormatDateAttribute(
    val year: Int,
    val month: Month,
    val day: Int
) : (UserSession) -> Unit {
    override fun invoke(session: UserSession) {
        val attributeYear = year
        val attributeDay = day
        val attributeMonth = month
        try {
            // month.value is used as the Calendar month field, which counts from zero.
            val calendar = GregorianCalendar(attributeYear, attributeMonth.value, attributeDay, 0, 0, 0)
            calendar.timeZone = DateFormatting.timeZone
            val isoDate = DateFormatting.format(calendar.time, DateStyle.SHORT)
            session.userStore.setDate(isoDate)
        } catch (e: Exception) {
            Logger.log(
                Logger.INSTANCE, session, Priority.W, e,
                FormatDateAttributeFailureMessage(attributeYear, attributeMonth, attributeDay), 4
            )
        }
    }
}
