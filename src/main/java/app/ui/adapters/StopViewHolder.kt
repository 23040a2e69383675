package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBirdStopViewBinding

/** One stop of a bird trail. */
class StopViewHolder(val binding: ItemBirdStopViewBinding) : RecyclerView.ViewHolder(binding.root)
