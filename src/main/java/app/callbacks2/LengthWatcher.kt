package app.callbacks2

import com.talderix.gooutdoors.utilities.LicenseUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.QuestionType
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * Kind 0, built with a Ref holder, handles length answers; kind 1, built with a MapViewHolder,
 * saves the text and hides a shown error once it is a valid email.
 */
class LengthWatcher(
    val kind: Int,
    val owner: FormAdapter,
    val question: FormQuestion,
    val binding: FieldHolder,
    val holder: Any,
) : TextWatcher {
    constructor(owner: FormAdapter, question: FormQuestion, binding: FieldHolder, holder: MapViewHolder) : this(1, owner, question, binding, holder)
    constructor(question: FormQuestion, owner: FormAdapter, holder: Ref.ObjectRef<String?>, binding: FieldHolder) : this(0, owner, question, binding, holder)

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                if (s != null && s.length != 0) {
                    if (question.qType != QuestionType.LengthIncrements) {
                        owner.viewModel.onAnswerChanged(question, s.toString())
                    } else {
                        (holder as Ref.ObjectRef<String?>).element = question.answer
                        // Only digits are accepted; any other character is stripped and reported
                        val digits = Pattern.compile("\\D").matcher(s).replaceAll("")
                        // setText fires this watcher again with the stripped text, which then
                        // matches and is saved, e.g. "12a" becomes "12". If no digits remain, the
                        // field empties and the answer is cleared.
                        if (digits != s.toString()) {
                            val input = binding.questionInput.formQuestionEditText as EditText
                            input.setText(digits)
                            // Puts the cursor back at the end after the text is replaced.
                            input.setSelection(input.text.length)
                            Toast.makeText(binding.root.context, "Only whole number values allowed in this field", Toast.LENGTH_SHORT).show()
                        } else {
                            owner.viewModel.onAnswerChanged(question, digits)
                        }
                    }
                } else {
                    owner.viewModel.onAnswerChanged(question, if (question.qType == QuestionType.LengthIncrements) "" else null)
                }
            }
            else -> {
                owner.viewModel.onAnswerChanged(question, "$s")
                // This only clears an error already showing; it never shows one.
                if (binding.errorView.visibility == View.VISIBLE) {
                    val viewHolder = holder as MapViewHolder
                    if (LicenseUtils.isValidEmail("$s")) {
                        viewHolder.binding.errorView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
