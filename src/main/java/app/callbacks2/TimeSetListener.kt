/*
 * Handles a time picked in a dialog for a form question. It writes the time in 12-hour form into
 * the text field, or shows the time error dialog when the question denies future times and the
 * picked time is not earlier than one minute from now. With a date, dateHolder and the time are
 * joined and compared as a full date-time; with no date and a future ban, only times of day are
 * compared.
 */
package app.callbacks2

import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.TimePicker
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.DateParser
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimeSetListener(
    val hasDate: Boolean,
    val question: FormQuestion,
    val editText: EditText,
    val adapter: FormAdapter,
    val dateHolder: String?
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        DateParser.dateFormats
        // Both bounds are now plus one minute, and the format drops seconds. At 10:30:20 the bound
        // is 10:31 AM, so 10:30 is accepted and 10:31 is refused.
        val formattedCurrentTime =
            LocalDateTime.now().plusMinutes(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy' 'hh:mm a", Locale.US))
        val formattedCurrentTimeList =
            LocalDateTime.now().plusMinutes(1).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
        val time = LocalTime.of(hour, minute)
        val formattedTime = AppUtils.formatTime12h(time).toString()


        // The date-time path runs when a date is known or future times are allowed. Only a time
        // with no date and a future ban falls to the time-of-day check below.
        if (hasDate || !question.denyTimeInFuture) {
            val formattedTime = AppUtils.formatTime12h(
                LocalTime.of(
                    hour,
                    minute
                )
            )
            // The joined text matches the MM/dd/yyyy hh:mm a pattern parsed below only when
            // dateHolder is in MM/dd/yyyy form.
            val finalFormattedDateTime = "$dateHolder $formattedTime"

            if (question.denyTimeInFuture) {
                val comparisonDate = with(AppUtils) { finalFormattedDateTime.parseDateWithFormat("MM/dd/yyyy' 'hh:mm a") }
                // A null parse result counts as not earlier, so the error dialog shows instead of
                // the time.
                val isLessThanCurrent = comparisonDate != null && comparisonDate.before(
                    with(AppUtils) { formattedCurrentTime.parseDateWithFormat("MM/dd/yyyy' 'hh:mm a") }
                )
                if (isLessThanCurrent) {
                    editText.setText(
                        AppUtils.formatTime12h(
                            LocalTime.of(
                                hour,
                                minute
                            )
                        )
                    )
                    editText.clearFocus()
                } else {
                    FormAdapter.buildTimeErrorDialog(
                        editText.context, 2
                    ).show()
                }
            } else {
                // With futures allowed, any picked time is written without comparison.
                editText.setText(
                    AppUtils.formatTime12h(
                        LocalTime.of(
                            hour,
                            minute
                        )
                    )
                )
                editText.clearFocus()
            }


        } else {
            // Both sides go through the same hh:mm a pattern, so only hour and minute are
            // compared.
            val currentTime = with(AppUtils) { formattedTime.parseDateWithFormat("hh:mm a") }
            val isLessThanCurrent = currentTime != null && currentTime.before(
                with(AppUtils) { formattedCurrentTimeList.parseDateWithFormat("hh:mm a") }
            )
            if (isLessThanCurrent) {
                editText.setText(
                    AppUtils.formatTime12h(
                        LocalTime.of(
                            hour,
                            minute
                        )
                    )
                )
                editText.clearFocus()
            } else {

                FormAdapter.buildTimeErrorDialog(
                    editText.context, 2
                ).show()
            }

        }
    }
}
