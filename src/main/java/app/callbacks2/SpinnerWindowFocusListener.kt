/*
 * Hides the spinner's keyboard on every window focus change, whether focus is gained or lost,
 * since hasFocus is ignored.
 */
package app.callbacks2

import android.view.ViewTreeObserver
import com.talderix.gooutdoors.views.MultiSelectSpinner

/**
 * The listener which hides the on-screen keyboard.
 *
 * @see FormAdapter.Companion.hideKeyboard
 */
class SpinnerWindowFocusListener(
    private val _this: FormAdapter,
    private val spinner: MultiSelectSpinner,
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        FormAdapter.Companion.hideKeyboard(spinner)
    }
}
