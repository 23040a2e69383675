/*
 * Reacts to a checkbox toggle in one of two form adapters, chosen by kind, casting four untyped
 * references per kind: kind 0 stores the checked state in a composite question's answers, and any
 * other kind records a yes/no answer through FormAdapter.
 */
package app.callbacks2

import android.widget.CheckBox
import android.widget.CompoundButton
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.FormQuestion

internal class CheckedChangeListener(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0 passes the valueId of the second code table value (index 1) when
        // checked and null when unchecked, so the list needs at least two entries.
        when (kind) {
            // a = CompositeQuestionAdapter, b = CompositeQuestion, c = QuestionRowHolder, d = radio CheckBox
            0 -> {
                (a as CompositeQuestionAdapter).formAnswer.answers[(b as CompositeQuestion).questionNumber] = isChecked.toString()
                // The answer is stored as the string "true" or "false" under questionNumber before
                // toggleCheckbox runs.
                CompositeQuestionAdapter.toggleCheckbox(a, (c as QuestionRowHolder).layout, d as CheckBox)
            }
            // a = code table values, b = FormAdapter, c = FormQuestion, d = the row's field holder
            else -> (b as FormAdapter).setYesNoAnswer(
                if (isChecked) ((a as List<*>)[1] as CodeTableValue).valueId else null,
                c as FormQuestion,
                d as FieldHolder,
                isChecked
            )
        }
    }
}
