package app.tides

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTideViewBinding

/** One tide prediction row. */
class TideViewHolder(val binding: ItemTideViewBinding) : RecyclerView.ViewHolder(binding.root)
