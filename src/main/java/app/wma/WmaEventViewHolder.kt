package app.wma

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.WmaEventItemBinding

/**
 * One event row; parent is the list it sits in, which lays out the event's summary popup.
 */
class WmaEventViewHolder(val binding: WmaEventItemBinding, val parent: ViewGroup) : RecyclerView.ViewHolder(binding.root)
