/*
 * When the multi-select spinner gains focus, opens it; if its adapter holds exactly one entry,
 * also shows the adapter's time-error dialog built with argument 3.
 */
package app.callbacks2

import android.view.View
import app.binding.FieldHolder
import com.talderix.gooutdoors.views.MultiSelectSpinner

class SpinnerFocusListener(
    private val _binding: MultiSelectSpinner,
    private val _this: FormAdapter,
    private val binding: FieldHolder,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            _binding.performClick()
            if (_binding.adapter.count == 1) {
                FormAdapter.Companion.buildTimeErrorDialog(binding.root.context, 3).show()
            }
        }
    }
}
