/*
 * Makes the same error-or-picker choice as the time field's click handler, but on focus gain. Once
 * the adapter's futureTimeCleared flag is set, it only hides the keyboard.
 */
package app.callbacks2

import android.view.View
import android.widget.EditText
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.FormQuestion
import kotlin.jvm.internal.Ref

class TimeFocusListener(
    private val _this: FormAdapter,
    private val editTextTime: EditText,
    private val question: FormQuestion,
    private val whenLinked: Ref.BooleanRef,
    private val currentFieldValue: Ref.ObjectRef<Any?>,
    private val _binding: FieldHolder,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Losing focus does nothing. While futureTimeCleared is true, gaining focus opens
            // neither a dialog nor the picker.
            if (!_this.futureTimeCleared) {
                // The shared holders are read when focus arrives, not when the listener is
                // created. A null or non-String value makes the cast throw.
                if (question.denyTimeInFuture && whenLinked.element && !FormAdapter.isValidDate(currentFieldValue.element as String)) {
                    FormAdapter.buildTimeErrorDialog(_binding.root.context, 1).show()
                } else {
                    _this.showTimePicker(editTextTime, currentFieldValue.element as String, whenLinked.element, question)
                }
            } else {
                FormAdapter.hideKeyboard(editTextTime)
            }
        }
    }
}
