/*
 * On a click on the time field, either shows the time-error dialog or opens the adapter's time
 * picker with the current value and linked flag.
 */
package app.callbacks2

import android.view.View
import android.widget.EditText
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.FormQuestion
import kotlin.jvm.internal.Ref

/**
 * Listens for click events on the time field.
 */
class TimeClickListener(
    private val _this: FormAdapter,
    private val editTextTime: EditText,
    private val question: FormQuestion,
    private val whenLinked: Ref.BooleanRef,
    private val currentFieldValue: Ref.ObjectRef<Any?>,
    private val _binding: FieldHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The error appears only when future times are denied, the field is linked and the current
        // value fails isValidDate. The shared holders are read at click time, and a null or
        // non-String value makes the cast throw.
        if (question.denyTimeInFuture && whenLinked.element && !FormAdapter.isValidDate(currentFieldValue.element as String)) {
            FormAdapter.buildTimeErrorDialog(_binding.root.context, 1).show()
        } else {
            _this.showTimePicker(editTextTime, currentFieldValue.element as String, whenLinked.element, question)
        }
    }
}
