package app.callbacks2

import android.view.View

/**
 * Click listener of the form's text fields: a tapped field takes the focus, so a field in a
 * recycled row gets the keyboard on the first tap.
 */
class FieldClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
    }
}
