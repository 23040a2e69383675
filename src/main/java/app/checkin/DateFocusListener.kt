/*
 * Opens a date picker when a date field gains focus, seeded from the field's LiveData, and passes
 * the pick to DateSetListener, which writes it back to that same LiveData.
 */
package app.checkin

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.AppUtils
import java.time.LocalDateTime
import java.util.Calendar
import com.talderix.gooutdoors.utilities.LicenseUtils

class DateFocusListener(private val editText: EditText, private val dateData: MutableLiveData<LocalDateTime>, private val fragment: WmaEventsFragment, private val startOfDay: Boolean): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val calendar = Calendar.getInstance()
            // Falls back to now when no date is stored; Calendar's zero-based month matches what
            // DatePickerDialog expects, so a stored March opens at month index 2.
            calendar.time =
                dateData.value?.toLocalDate()?.let { with(AppUtils) { it.toDate(null) } } ?: calendar.time

            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(
                editText.context,
                R.style.DatePickerTheme,
                DateSetListener(editText, dateData, fragment, startOfDay),
                year,
                month,
                day
            )
            datePickerDialog.show()
            // Dropping focus lets the next tap fire this listener again and reopen the picker.
            editText.clearFocus()
        }
        // Also runs on focus loss, including the one that clearFocus above triggers.
        LicenseUtils.hideKeyboard(editText)
    }
}
