package com.talderix.gooutdoors.utilities

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.location.SolarLunarPageFragment
import java.time.LocalDate

/**
 * Hands the date picked in a DatePickerDialog on as a LocalDate (the dialog's zero-based month made
 * one-based). Kind 0 passes it to a callback; kind 1 makes it the solunar page's selected date.
 */
class DatePickerListener(private val kind: Int, private val target: Any?) : DatePickerDialog.OnDateSetListener {

    constructor(onDateSelected: (LocalDate) -> Unit) : this(0, onDateSelected)

    @Suppress("UNCHECKED_CAST")
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        when (kind) {
            1 -> (target as SolarLunarPageFragment).viewModel.selectedDate.value = date
            else -> (target as (Any?) -> Any?)(date)
        }
    }
}
