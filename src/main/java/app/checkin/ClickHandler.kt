/*
 * Handles the filter sheet's buttons: kind 0 applies the filters and closes the sheet, and any
 * other kind empties the search.
 */
package app.checkin

import android.view.View
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.LicenseUtils

class ClickHandler(private val fragment: WmaEventsFragment, private val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Throws if the fragment has no MainActivity host at the time of the click.
                LicenseUtils.hideKeyboard(fragment.activity as MainActivity)
                fragment.binding.searchField.clearFocus()
                fragment.viewModel.filtersChanged.value = true
                fragment.dismiss()
            }
            else -> {
                // Clearing fires the fragment's doAfterTextChanged, which empties
                // viewModel.searchText before clearSearch runs.
                fragment.binding.searchField.text.clear()
                fragment.binding.searchField.clearFocus()
                fragment.viewModel.clearSearch()
            }
        }
    }
}
