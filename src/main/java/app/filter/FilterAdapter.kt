package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.pages.ActionClickListener

/**
 * A multi-choice filter list. The entry labelled [allLabel] clears every selection; a tap on any
 * other entry toggles it (ActionClickListener's filter branch), and [onSelectionChanged] gets the
 * whole list after each tap.
 */
class FilterAdapter(
    val items: List<Entry>,
    val allLabel: String,
    val onSelectionChanged: (List<Entry>) -> Unit,
) : RecyclerView.Adapter<FilterItemViewHolder>() {

    class Entry(val label: String, var selected: Boolean = false)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        return FilterItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val entry = items[position]
        holder.checkedTextView.text = entry.label
        holder.checkedTextView.isChecked = entry.selected
        holder.checkedTextView.setOnClickListener(ActionClickListener(holder, this, position, 4))
    }
}
