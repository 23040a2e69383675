package app.pages

import androidx.recyclerview.widget.RecyclerView
import app.binding.PageListItemBinding

/** One row of the page list. */
class PageItemHolder(
    val adapter: PageListAdapter,
    val binder: PageListItemBinding,
) : RecyclerView.ViewHolder(binder.root)
