/*
 * Keeps a form answer in sync with input fields, choosing the behaviour by kind. Kinds 0-2 each
 * watch one of three short fields that together make one answer. After every edit they clear the
 * future time through FormAdapter, rebuild the "a/b/c" value from all three fields, refresh the
 * participants text, report the value and then move focus. The watched field is the first part for
 * kind 1, the middle for kind 0 and the last for kind 2. Kind 3 formats a phone field and reports
 * each change, hiding a shown error once the number is valid.
 */
package app.callbacks2

import com.talderix.gooutdoors.utilities.LicenseUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.utilities.AppUtils

/**
 * field2 is an EditText for kinds 0-2 and the MapViewHolder for kind 3, the phone field built by
 * the secondary constructor.
 */
class SplitFieldWatcher(
    val owner: FormAdapter,
    val field1: EditText,
    val field2: Any,
    val binding: FieldHolder,
    val question: FormQuestion,
    val kind: Int,
) : TextWatcher {
    /**
     * Fixes kind 3 and stores the holder in field2, which the phone branch later casts back.
     */
    constructor(field1: EditText, owner: FormAdapter, question: FormQuestion, binding: FieldHolder, holder: MapViewHolder) : this(owner, field1, holder, binding, question, 3)

    // Kinds 0-2 join three separate fields into one "a/b/c" answer and move focus between them
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Kind 0 watches the middle part; field1 is the first field and field2 the last. For
            // example, "12", typed "3" and "45" give "12/3/45". Reaching two characters jumps to
            // the last field. Emptying returns to the first field with the cursor at its end, so
            // backspacing carries on there.
            0 -> {
                FormAdapter.clearFutureTime(owner)
                val first = field1
                val firstText = first.text
                val last = field2 as EditText
                val lastText = last.text
                val value = "$firstText/$s/$lastText"
                owner.updateParticipantsText(value, binding)
                owner.viewModel.onAnswerChanged(question, value)
                if (s != null && s.length == 0) {
                    first.setSelection(first.length())
                    first.requestFocus()
                }
                if (s != null && s.length == 2) {
                    last.requestFocus()
                }
            }
            // Kind 1 watches the first part; field1 is the middle field and field2 the last. Two
            // characters move focus on to the middle field.
            1 -> {
                FormAdapter.clearFutureTime(owner)
                val next = field1
                val nextText = next.text
                val lastText = (field2 as EditText).text
                val value = "$s/$nextText/$lastText"
                owner.updateParticipantsText(value, binding)
                owner.viewModel.onAnswerChanged(question, value)
                if (s != null && s.length == 2) {
                    next.requestFocus()
                }
            }
            // Kind 2 watches the last part; field2 is the middle field. It has no forward jump,
            // and emptying it sends focus back to the middle field with the cursor at its end.
            2 -> {
                FormAdapter.clearFutureTime(owner)
                val firstText = field1.text
                val previous = field2 as EditText
                val previousText = previous.text
                val value = "$firstText/$previousText/$s"
                owner.updateParticipantsText(value, binding)
                owner.viewModel.onAnswerChanged(question, value)
                if (s != null && s.length == 0) {
                    previous.setSelection(previous.length())
                    previous.requestFocus()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // The split-field kinds do all their work in afterTextChanged.
            0, 1, 2 -> {}
            else -> {
                // before, the count of replaced characters, is passed to the formatter. The raw
                // text is reported even while it is not a valid phone number.
                with(AppUtils) { field1.formatPhoneNumber(before) }
                owner.viewModel.onAnswerChanged(question, "$s")
                // This watcher only hides the error view, never shows it. A shown error stays
                // until the text passes isValidPhone.
                if (binding.errorView.visibility == View.VISIBLE) {
                    val holder = field2 as MapViewHolder
                    if (LicenseUtils.isValidPhone("$s")) {
                        holder.binding.errorView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
