/*
 * Feeds PopUpViewModel state to a RecyclerView. Field rows come from fieldValues in the map's
 * iteration order, and other rows come from relatedRecords. Binding shows a pending edit before
 * the stored value, so unsaved text survives scrolling. Each holder's watcher writes every change
 * back into pendingEdits. A field row is enabled only if isEditing was true when it was bound, so
 * switching edit mode needs a rebind.
 */
package com.talderix.gooutdoors.modules.arcGIS.maps.fragment

import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.modules.arcGIS.maps.viewmodels.PopUpViewModel

/**
 * Rows of the map pop-up. Kind 1 lists the feature's fields: a label and a value that can be
 * changed while the pop-up is in edit mode, each change becoming a pending edit under the row's
 * label. Any other kind lists the related records.
 */
class PopUpAdapter(val viewModel: PopUpViewModel, val kind: Int) : RecyclerView.Adapter<PopUpAdapter.RowHolder>() {

    class RowHolder(root: LinearLayout, val label: TextView, val value: EditText) : RecyclerView.ViewHolder(root) {
        /**
         * The listener added at the last bind, kept so the next bind can detach it from the
         * recycled view.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * A null relatedRecords value counts as zero rows.
     */
    override fun getItemCount(): Int =
        if (kind == 1) viewModel.fieldValues.size else viewModel.relatedRecords.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(24, 12, 24, 12)
        }
        val label = TextView(context)
        val value = EditText(context)
        root.addView(label)
        root.addView(value)
        return RowHolder(root, label, value)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Detaching comes before setText, or setText would fire the previous row's watcher and
        // store this row's text under the old label.
        holder.watcher?.let { holder.value.removeTextChangedListener(it) }
        holder.watcher = null
        if (kind != 1) {
            // Related rows are numbered from 1 and read-only; a missing record shows empty text.
            holder.label.text = "Record ${position + 1}"
            holder.value.setText(viewModel.relatedRecords.value?.getOrNull(position)?.toString() ?: "")
            holder.value.isEnabled = false
            return
        }
        // Positions follow the map's iteration order; the entry list is rebuilt on each bind.
        val (item, value) = viewModel.fieldValues.entries.toList()[position]
        // A null label becomes "", so all such rows share one pendingEdits key.
        val label = item.label ?: ""
        holder.label.text = label
        // Set on every bind because views are recycled: length 10 caps input at 10 characters, and
        // 0 or less removes the cap.
        holder.value.filters = if (item.length > 0) arrayOf(InputFilter.LengthFilter(item.length)) else arrayOf()
        // containsKey lets a pending null win over the stored value; null shows as empty text.
        holder.value.setText((if (viewModel.pendingEdits.containsKey(label)) viewModel.pendingEdits[label] else value)?.toString() ?: "")
        holder.value.isEnabled = viewModel.isEditing.value == true
        // Added after setText so binding itself records no edit; clearing the field stores "".
        holder.watcher = holder.value.doAfterTextChanged { text ->
            viewModel.pendingEdits[label] = text?.toString()
        }
    }
}
