/*
 * Keeps a required checkbox question's error flag and a shared checked-state cache in step with
 * the box, then records "true" or "false" as the answer.
 */
package app.callbacks2

import android.widget.CompoundButton
import com.talderix.gooutdoors.models.FormQuestion
import ui.form.FormViewModel

class RequiredCheckListener(
    val question: FormQuestion,
    val adapter: FormAdapter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

        // The cache holds the previous state. Checking a box that was unchecked or absent clears
        // the error, unchecking such a box sets it, and unchecking a box that was checked leaves
        // the flag alone.
        if (question.isRequired && isChecked) {
            if (!FormViewModel.cache.value!!.getOrDefault(question.id, false)) {
                question.setError(false)
            }
        } else if (question.isRequired && !isChecked) {
            if (!FormViewModel.cache.value!!.getOrDefault(question.id, false)) {
                question.setError(true)
            }
        }

        // Written after the checks above, because they read the previous value.
        FormViewModel.cache.value!![question.id] = isChecked

        adapter.viewModel.onAnswerChanged(
            question, isChecked.toString()
        )

    }

}
