package app.gosdmap

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemGoSdMapItemViewBinding

/** One map category row. */
class GoSdMapItemViewHolder(val binding: ItemGoSdMapItemViewBinding) : RecyclerView.ViewHolder(binding.root)
