/*
 * Forwards a yes/no switch change to the adapter as the answer "true" or "false", along with the
 * checked state, the question and its field binding.
 */
package app.callbacks2

import android.widget.CompoundButton
import com.talderix.gooutdoors.models.FormQuestion
import app.binding.FieldHolder

class ToggleListener(
    val adapter: FormAdapter,
    val question: FormQuestion,
    val binding: FieldHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        adapter.setYesNoAnswer(if (isChecked) "true" else "false", question, binding, isChecked)
    }
}
