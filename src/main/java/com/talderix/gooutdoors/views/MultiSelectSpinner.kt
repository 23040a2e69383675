package com.talderix.gooutdoors.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.QuestionType

/**
 * A spinner of code-table values that picks one value, or several through a check-list dialog.
 *
 * Single mode: the entries are shown as they are; a choice calls onSelected(entry, entry.valueId).
 * Multi mode: entry 0 is the prompt the spinner shows while nothing is chosen; the dialog lists the
 * other entries, and a choice calls onSelected(indices into that list, their valueIds joined by ",").
 * The preselected value is a valueId (or desc); in multi mode several joined by ",".
 */
class MultiSelectSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSpinner(context, attrs) {

    private var multiSelect = false
    private var items: List<CodeTableValue> = emptyList()
    private var checked = BooleanArray(0)
    private var onSelected: ((Any?, Any?) -> Any?)? = null
    private var visibleSelection = true
    /** The entry setItems showed for the preselected value, or the first entry; the spinner's own report of it is no new choice. */
    private var presetPosition = -1
    var questionType: QuestionType? = null
        private set

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    /** Off, the spinner's row keeps showing the prompt entry whatever is chosen. */
    fun setVisibleSelection(visible: Boolean) {
        visibleSelection = visible
    }

    fun setItems(
        items: List<CodeTableValue>,
        selected: String?,
        qType: QuestionType?,
        onSelected: (Any?, Any?) -> Any?
    ) {
        this.items = items
        this.questionType = qType
        this.onSelected = null
        if (multiSelect) {
            val chosen = selected?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            checked = BooleanArray(maxOf(items.size - 1, 0)) { i ->
                val item = items[i + 1]
                item.valueId in chosen || item.desc in chosen
            }
            onItemSelectedListener = null
            showSummary()
        } else {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items.map { it.desc })
            val index = items.indexOfFirst { selected != null && (it.valueId == selected || it.desc == selected) }
            if (index >= 0) setSelection(index, false)
            presetPosition = maxOf(index, 0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A new adapter announces its selection after layout: the preselected value is
                    // not reported back (a form would store it and bind its rows again, endlessly).
                    if (position == presetPosition.also { presetPosition = -1 }) return
                    val item = this@MultiSelectSpinner.items.getOrNull(position) ?: return
                    this@MultiSelectSpinner.onSelected?.invoke(item, item.valueId)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        this.onSelected = onSelected
    }

    /** The spinner reports only changes; a tap on the entry it already shows is reported here. */
    override fun setSelection(position: Int) {
        val repick = !multiSelect && position == selectedItemPosition
        super.setSelection(position)
        if (repick) items.getOrNull(position)?.let { onSelected?.invoke(it, it.valueId) }
    }

    /** The spinner's one row: the chosen entries' descriptions, or the prompt entry. */
    private fun showSummary() {
        val chosen = checked.indices.filter { checked[it] }.map { items[it + 1].desc }
        val text = if (chosen.isEmpty() || !visibleSelection) items.firstOrNull()?.desc ?: "" else chosen.joinToString(", ")
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, listOf(text))
    }

    override fun performClick(): Boolean {
        if (!multiSelect) return super.performClick()
        if (!isEnabled) return false
        val labels = items.drop(1).map { it.desc }.toTypedArray()
        val state = checked.copyOf()
        AlertDialog.Builder(context)
            .setMultiChoiceItems(labels, state) { _, which, isChecked -> state[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                checked = state
                showSummary()
                val indices = checked.indices.filter { checked[it] }
                onSelected?.invoke(indices, indices.joinToString(",") { items[it + 1].valueId })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }
}
