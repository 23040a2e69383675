/*
 * Watches an EditText and picks by kind what an edit means. Kinds 0 and 1 treat the finished text
 * as latitude and longitude. Kind 2 reports non-empty text to the FormAdapter's view model. Any
 * other kind formats the field as a phone number and stores the text in a composite answer slot.
 * owner and question are cast per kind, so the constructor and kind used must match.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.CoordinateType
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.utilities.AppUtils

class AnswerWatcher(
    val kind: Int,
    val owner: RecyclerView.Adapter<*>,
    val field: EditText,
    val question: Any,
) : TextWatcher {
    constructor(owner: FormAdapter, field: EditText, question: FormQuestion, k: Int) : this(k, owner, field, question)
    /**
     * The secondary constructors only reorder arguments; the first one narrows owner and question
     * to the FormAdapter types that kinds 0-2 cast to.
     */
    constructor(field: EditText, owner: RecyclerView.Adapter<*>, question: Any, k: Int) : this(k, owner, field, question)

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> FormAdapter.updateCoordinate(owner as FormAdapter, field, question as FormQuestion, "$s", CoordinateType.LATITUDE)
            1 -> FormAdapter.updateCoordinate(owner as FormAdapter, field, question as FormQuestion, "$s", CoordinateType.LONGITUDE)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1 -> {}
            // An empty field is not reported, so clearing it leaves the last reported answer in
            // place.
            2 -> if(field.text.toString() != "") (owner as FormAdapter).viewModel.onAnswerChanged(question as FormQuestion, "$s")
            else -> {
                // formatPhoneNumber gets before, the count of replaced characters. The text is
                // then stored under the question's questionNumber in the adapter's
                // formAnswer.answers.
                with(AppUtils) { field.formatPhoneNumber(before) }
                (owner as CompositeQuestionAdapter).formAnswer.answers[(question as CompositeQuestion).questionNumber] = "$s"
            }
        }
    }
}
