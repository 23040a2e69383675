package app.pages

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHuntingRegulationViewBinding

/** One handbook row of the hunting regulations list. */
class RegulationViewHolder(val binding: ItemHuntingRegulationViewBinding) : RecyclerView.ViewHolder(binding.root)
