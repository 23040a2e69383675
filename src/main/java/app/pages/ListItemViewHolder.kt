package app.pages

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSocialListViewBinding

/** One entry of a list page. */
class ListItemViewHolder(val binding: ItemSocialListViewBinding) : RecyclerView.ViewHolder(binding.root)
