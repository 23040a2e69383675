package app.filter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** One checkable entry of a filter list. */
class FilterItemViewHolder(val checkedTextView: CheckedTextView) : RecyclerView.ViewHolder(checkedTextView)
