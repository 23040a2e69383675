/*
 * Handles the keyboard action key of a search field; kind picks the host fragment type, and only a
 * search action has any effect.
 */
package app.checkin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.utilities.LicenseUtils

class EditorActionHandler(private val fragment: Fragment, private val autoCompleteView: AutoCompleteTextView, private val kind: Int): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                // The cast comes before the action check, so any action from a host that is not a
                // WmaEventsFragment throws.
                fragment as WmaEventsFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.viewModel.filtersChanged.value = true
                    LicenseUtils.hideKeyboard(v!!)
                    autoCompleteView.dismissDropDown()
                }
                // Returning true consumes every action, so the default IME handling never runs for
                // this field.
                return true
            }
            else -> {
                fragment as WMAListFragment2
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LicenseUtils.hideKeyboard(v!!)
                    autoCompleteView.dismissDropDown()
                }
                return true
            }
        }
    }
}
