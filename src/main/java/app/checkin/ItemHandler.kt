/*
 * Reacts to a suggestion tapped in an AutoCompleteTextView dropdown; kind 0 serves
 * WmaEventsFragment and flags its filters as changed, other kinds serve WMAListFragment2 and only
 * hide the keyboard. Only clicks change anything here.
 */
package app.checkin

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.utilities.LicenseUtils

class ItemHandler(private val fragment: Fragment, private val autoCompleteView: AutoCompleteTextView, private val kind: Int): AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                fragment as WmaEventsFragment
                // Flagged even when view is null; only the keyboard step depends on it.
                fragment.viewModel.filtersChanged.value = true
                view?.let {
                    LicenseUtils.hideKeyboard(autoCompleteView)
                }
            }
            else -> {
                view?.let {
                    // Inside let, so a null view skips this cast and it never throws.
                    fragment as WMAListFragment2
                    LicenseUtils.hideKeyboard(autoCompleteView)
                }
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    private fun selectItem(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
    }

    private fun clearSelection(parent: AdapterView<*>?) {
    }

    private fun clickItem(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    private fun clearItem(parent: AdapterView<*>?) {
    }
}
