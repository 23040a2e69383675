/*
 * Shows the view model's visibleItems with the given layout and binds the view model and position
 * into each row. For the list_item layout, a text label is derived from the item's icon. When that
 * label is empty, a drawable named after the icon is shown instead. Every bind also sets a click
 * listener and restarts a one-second fade-in.
 */
package app.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemListViewBinding
import app.binding.ListItemBinding
import app.regulations.PageViewModel
import app.ui.adapters.ItemClickListener
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.utilities.LicenseUtils

class ToolboxAdapter(
    val layoutId: Int,
    val viewModel: PageViewModel
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var bound: Boolean = false
    override fun getItemCount(): Int {
        // A null visibleItems shows an empty list.
        return viewModel.visibleItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binder = holder as BoundViewHolder

        // Bind the data to the ViewHolder
        if (layoutId == R.layout.list_item ) {
            (binder.binding as? ListItemBinding)?.let {
                it.viewModel = viewModel
                it.position = position

                var tag = it.labelText
                var formatter = binder.formatter
                var context = it.root.context
                var item = viewModel.visibleItems?.getOrNull(position)?.icon ?: ""
                tag.text = LicenseUtils.getIconLabel(context, item.toString())

                val page = viewModel.config?.pages?.firstOrNull { it.name == "ToolboxListPage" }

                // An empty label hides the text and shows a drawable in its place.
                if (it.labelText.text == "") {
                    it.labelText.visibility = View.GONE
                    // The item is found in the ToolboxListPage list by equality. If it is absent,
                    // index -1 gives a null icon and resource 0.
                    val sourceIndex = page?.listItems?.indexOf(viewModel.visibleItems?.getOrNull(position)) ?: -1
                    var imageResource = page?.listItems?.getOrNull(sourceIndex)?.icon
                    val iconContext = it.root.context
                    // Icon names are lowercased to match drawable resource names; getIdentifier
                    // returns 0 when no drawable has that name.
                    it.iconImage.setImageResource(imageResource?.let { name -> iconContext.resources.getIdentifier(name.lowercase() , "drawable", iconContext.packageName) } ?: 0)
                    it.iconImage.visibility = View.VISIBLE
                }
            }
        }

        if (binder.binding is ItemListViewBinding) {
            (binder.binding as ItemListViewBinding).let {
                it.viewModel = viewModel
                it.position = position
            }
        }
        // Applies the bindings now rather than on the next frame, so the row shows its data before
        // the fade starts.
        binder.binding.executePendingBindings()

        // Set click listener for the item view
        binder.itemView.setOnClickListener(ItemClickListener(position, this, 4))

        // Fade the item in
        val animation = AlphaAnimation(0.0f, 1.0f)
        // The animation restarts on every bind, so rows fade in again each time they are recycled
        // back onto the screen.
        animation.duration = 1000
        binder.itemView.startAnimation(animation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BoundViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))
    }
}
