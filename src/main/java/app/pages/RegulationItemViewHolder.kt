package app.pages

import androidx.recyclerview.widget.RecyclerView
import app.binding.RegulationBinding

/** One row (online or downloaded handbooks) of the regulations page. */
class RegulationItemViewHolder(val binding: RegulationBinding) : RecyclerView.ViewHolder(binding.root)
