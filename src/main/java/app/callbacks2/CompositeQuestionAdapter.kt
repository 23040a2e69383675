package app.callbacks2

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.CompositeQuestion

/**
 * The rows of one composite question set: a row per sub-question, a check box for a CheckBox
 * sub-question and a text field for the others. Answers go into formAnswer by question number.
 */
class CompositeQuestionAdapter : RecyclerView.Adapter<QuestionRowHolder>() {
    var items: List<CompositeQuestion> = emptyList()

    /** The set being entered. */
    var formAnswer = CompositeAnswer()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Set when a row is redrawn for a change; changedCount is the number of sets then. */
    var changed = false
    var changedCount = 0

    companion object {
        /** The inputs of a checked row take answers; an unchecked row's other inputs are disabled. */
        fun toggleCheckbox(adapter: CompositeQuestionAdapter, layout: LinearLayout, checkBox: CheckBox) {
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                if (child !== checkBox) child.isEnabled = checkBox.isChecked
            }
            adapter.changed = true
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionRowHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return QuestionRowHolder(layout)
    }

    override fun onBindViewHolder(holder: QuestionRowHolder, position: Int) {
        val question = items[position]
        val layout = holder.layout
        layout.removeAllViews()
        val label = (question.label ?: "") + if (question.isRequired) " *" else ""
        val answer = formAnswer.answers[question.questionNumber]
        if (question.type.equals("CheckBox", ignoreCase = true)) {
            val checkBox = CheckBox(layout.context)
            checkBox.text = label
            checkBox.isChecked = answer == "true"
            layout.addView(checkBox)
            checkBox.setOnCheckedChangeListener(CheckedChangeListener(this, question, holder, checkBox, 0))
        } else {
            layout.addView(TextView(layout.context).apply { text = label })
            val field = EditText(layout.context)
            if (question.type.equals("TextBoxNumeric", ignoreCase = true)) field.inputType = InputType.TYPE_CLASS_NUMBER
            field.setText(answer)
            field.doAfterTextChanged { formAnswer.answers[question.questionNumber] = it?.toString() ?: "" }
            layout.addView(field)
        }
        holder.itemView.visibility = View.VISIBLE
    }
}

/** One sub-question row of the composite question sheet. */
class QuestionRowHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)
