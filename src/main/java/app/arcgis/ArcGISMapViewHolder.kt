package app.arcgis

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBasemapViewBinding
import app.ui.adapters.ScreenItemAdapter

/** One basemap choice of the map screen. */
class ArcGISMapViewHolder(val adapter: ScreenItemAdapter, val binding: ItemBasemapViewBinding) : RecyclerView.ViewHolder(binding.root)
