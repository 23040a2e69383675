/*
 * Shows ENotchPageViewModel's harvest tags. Each row's binding gets the view model and its
 * position as tagIndex, and the layout reads the row's tag from those. The count is read from
 * harvestTags on every call, so the owner must notify the adapter when that list changes.
 */
package app.harvest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TagItemBinding
import app.ui.adapters.DispatchClickListener
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel

/**
 * The harvest tags of [viewModel], one item_enotch_tag_view row each; tapping a row hands its tag
 * to viewModel.tappedHarvestTag (DispatchClickListener 3).
 */
class HarvestTagAdapter(val viewModel: ENotchPageViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A view model with no tag list yet counts as zero rows.
     */
    override fun getItemCount(): Int = viewModel.harvestTags.value?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: TagItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_enotch_tag_view, parent, false)
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders from onCreateViewHolder always carry a TagItemBinding; a view without one is
        // left as it is.
        val binding = DataBindingUtil.getBinding<TagItemBinding>(holder.itemView) ?: return
        binding.viewModel = viewModel
        binding.tagIndex = position
        // Applies the new tagIndex at once, before the row is drawn, instead of on the next frame.
        binding.executePendingBindings()
        // The tag is taken at bind time from this position, and the listener carries it.
        holder.itemView.setOnClickListener(DispatchClickListener(3, this, viewModel.getTag(position)))
    }
}
