/*
 * Writes a date picked in DatePickerDialog to the field as text and to the LiveData as a start or
 * end bound, then flags the filters as changed.
 */
package app.checkin

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.utilities.AppUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

class DateSetListener(private val editText: EditText, private val dateData: MutableLiveData<LocalDateTime>, private val fragment: WmaEventsFragment, private val startOfDay: Boolean): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // The pattern prints only the date, so the time of day the calendar keeps from getInstance
        // does not matter.
        val formattedDate = AppUtils.formatDate(calendar.time, "yyyy-MM-dd")
        editText.setText(formattedDate)
        // The picker's month is zero-based and LocalDate's is one-based, so a picked month 11
        // becomes December.
        val date = LocalDate.of(
            year,
            month + 1,
            day
        ).atStartOfDay()

        // A start date begins at midnight, an end date runs to the last second of the day
        if (startOfDay) {
            dateData.value = date
        } else {
            // plusDays rolls over month and year ends, so the last day of a month still ends at
            // 23:59:59 of that same day.
            dateData.value = date.plusDays(1).minusSeconds(1)
        }
        editText.clearFocus()
        fragment.viewModel.filtersChanged.value = true
    }
}
