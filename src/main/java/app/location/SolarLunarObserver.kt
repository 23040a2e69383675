/*
 * Reacts to view model values by index as an (Any?) -> Unit callback. Index 0 applies a geocoded
 * Address, and index 1 shows a service error dialog when the value is true. Index 2 refreshes the
 * location for a non-null date, and index 3 relabels the date. Other indexes redraw the moon phase
 * for a non-null string. Each index casts value to its own type, so a value of the wrong type
 * throws.
 */
package app.location

import android.location.Address
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.AppUtils
import java.time.LocalDate

class SolarLunarObserver(
    private val fragment: SolarLunarPageFragment,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            // Null values are ignored; a non-null address is applied before geocodedAddress is
            // cleared.
            0 -> (value as Address?)?.also {
                fragment.applyAddress(it)
                fragment.viewModel.geocodedAddress.value = null
            }

            1 -> if (value as Boolean) {
                (fragment.requireActivity() as MainActivity).showErrorDialog(
                    "Service Unavailable",
                    "Sunrise & Sunset data is unavailable or no internet connection is available at this time.",
                    true
                )
            }

            2 -> (value as LocalDate?)?.let { fragment.refreshLocation() }

            3 -> {
                // The label comes from the view model's selectedDate, not from value. If parseDate
                // returns null, the label is cleared.
                val dateValue = fragment.viewModel.selectedDate.value.toString()
                val binding = fragment.binding
                val date = AppUtils.parseDate(dateValue)
                binding.dateLabel.text =
                    if (date != null) AppUtils.formatDate(date, "MMM dd, yyyy") else null
            }

            else -> (value as String?)?.let {
                fragment.showMoonPhase(
                    fragment.viewModel.formattedDate.value!!
                )
            }
        }
    }
}
