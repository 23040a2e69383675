package app.callbacks2

import android.view.View
import android.widget.EditText
import com.talderix.gooutdoors.utilities.LicenseUtils

/**
 * Kind 0 checks an email field, any other kind a phone field, when the field loses focus: text
 * that is not valid shows the row's error view. The watchers on the field hide it again once the
 * text is valid.
 */
class EditTextFocusListener(val field: EditText, val holder: MapViewHolder, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            val text = field.text.toString()
            val valid = if (kind == 0) LicenseUtils.isValidEmail(text) else LicenseUtils.isValidPhone(text)
            val errorView = holder.binding.errorView
            if (valid || text.isEmpty()) {
                errorView.visibility = View.GONE
            } else {
                errorView.text = if (kind == 0) "Please enter a valid email address" else "Please enter a phone number as (123) 456-7890"
                errorView.visibility = View.VISIBLE
            }
        }
    }
}
