/*
 * Builds the cascading spinners of a location filter from the root locations and the chosen path.
 * Each row is one level, listing an All entry and then the children of the location chosen at the
 * level above. A pick only writes a location name into the view model's selectedParentName. The
 * rows change only when updatePath supplies a new path.
 */
package com.talderix.gooutdoors.modules.wma.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WmaFilterDialogSpinnerItemRecycledViewBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel

/**
 * The location filter of the filter sheet: one spinner a level, from the root locations down the
 * chosen path. Picking a location sets the view model's selected parent name; picking "All" at a
 * level chooses the level above.
 */
class WMAFilterRecyclerViewAdapter(
    private val roots: List<WMAParentEvent>,
    private val viewModel: WMAListViewModel
) : RecyclerView.Adapter<WMAFilterRecyclerViewAdapter.LevelHolder>() {
    /**
     * The chosen location at each level, root first; entry n is what spinner n shows as selected.
     */
    private var path: List<WMAParentEvent> = emptyList()

    class LevelHolder(val binding: WmaFilterDialogSpinnerItemRecycledViewBinding) : RecyclerView.ViewHolder(binding.root)

    fun updatePath(newPath: List<WMAParentEvent>) {
        path = newPath
        notifyDataSetChanged()
    }

    /**
     * Level n lists the children of the location chosen at level n-1, so n must not exceed
     * path.size.
     */
    private fun optionsAt(level: Int): List<WMAParentEvent> = if (level == 0) roots else path[level - 1].childEvents

    /**
     * Adds a spinner for the next level while the last choice has sub-locations; a path of two
     * whose last has none gives two spinners.
     */
    override fun getItemCount(): Int = if (path.isEmpty() || path.last().childEvents.isNotEmpty()) path.size + 1 else path.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelHolder {
        val binding = DataBindingUtil.inflate<WmaFilterDialogSpinnerItemRecycledViewBinding>(
            LayoutInflater.from(parent.context), R.layout.wma_filter_dialog_spinner_item_recycled_view, parent, false
        )
        return LevelHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelHolder, position: Int) {
        val options = optionsAt(position)
        val spinner = holder.binding.spinner1
        val names = listOf(if (position == 0) "All" else "All in ${path[position - 1].locationName}") +
                options.map { it.locationName ?: "" }
        // Cleared before the adapter and selection are set, so these changes made in code are not
        // reported as a pick.
        spinner.onItemSelectedListener = null
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, names)
        // Entry 0 is All, so options shift by one: a choice at options index 2 gives 3, and no
        // choice or one not found (-1) gives 0.
        val current = path.getOrNull(position)?.let { chosen -> options.indexOfFirst { it.locationId == chosen.locationId } + 1 } ?: 0
        spinner.setSelection(current, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                if (index == current) return
                // All at the root sets the empty string, which applyFilters reads as every
                // location; All deeper selects the parent location.
                viewModel.selectedParentName.value =
                    if (index == 0) (if (position == 0) "" else path[position - 1].locationName) else options[index - 1].locationName
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
