package app.reportholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHarvestformListBinding

/** One exempt-hunter report form row. */
class HarvestReportViewHolder(val binding: ItemHarvestformListBinding) : RecyclerView.ViewHolder(binding.root)
