package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.EnotchFilterRecycledItemBinding
import app.callbacks2.ResultCallback
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.Filter
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel

/**
 * The filter section of the harvest filter sheet: one row a filter, its title and its options in a
 * multi-select spinner. A choice is kept in the view model's selectedFilters under the filter's type.
 */
class FilterListAdapter(
    val viewModel: HarvestFilterBottomSheetDialogViewModel,
    private val filters: List<Filter>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row: EnotchFilterRecycledItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.enotch_filter_recycled_item, parent, false
        )
        return object : RecyclerView.ViewHolder(row.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = DataBindingUtil.getBinding<EnotchFilterRecycledItemBinding>(holder.itemView) ?: return
        val filter = filters[position]
        row.textView1.text = filter.title
        row.multiSelectSpinner2.setMultiSelect(true)
        // The first entry is the prompt the spinner shows while nothing is chosen.
        val items = listOf(CodeTableValue(filter.title ?: "", "")) + filter.options.map { CodeTableValue(it, it) }
        row.multiSelectSpinner2.setItems(items, viewModel.selectedFilters[filter.id]?.selection, null, ResultCallback(2, filter, this))
    }
}
