package app.pages

import androidx.recyclerview.widget.RecyclerView
import databinding.SideMenuItemBinding

/** One row of the side menu. */
class PageViewHolder(
    val adapter: SideMenuAdapter,
    val binding: SideMenuItemBinding,
) : RecyclerView.ViewHolder(binding.root)
