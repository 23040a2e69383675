package app.moonphase

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeedingViewBinding

/** One day of the moon-phase list. */
class MoonPhaseViewHolder(val binding: ItemFeedingViewBinding) : RecyclerView.ViewHolder(binding.root)
