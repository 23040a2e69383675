/*
 * Shows a bottom sheet with harvest filter and notch options, fed from the page's
 * ENotchPageViewModel. Once the sheet's view exists, bindViewModel must be called, since it
 * observes with viewLifecycleOwner; it copies the page's selected tags, the customer's records and
 * the customer's harvest tags into viewModel2. Picking a notch option writes the page's
 * notchFilter and dismisses the sheet. onDismiss then sends viewModel2's non-empty selections back
 * as the page's selectedTags.
 */
package app.harvest2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentEnotchFilterBottomSheetDialogLayoutBinding
import com.talderix.gooutdoors.models.NotchFilter
import filters.FilterListAdapter
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterBottomSheetDialogViewModel

class HarvestFilterBottomSheet : HiltFragmentCore() {

    /**
     * Inflated in onCreateView; the harvestTags observer in onViewCreated also uses it, so it must
     * be set first.
     */
    private lateinit var binding: FragmentEnotchFilterBottomSheetDialogLayoutBinding

    /**
     * Set only by bindViewModel. onDismiss checks isInitialized because the sheet can close before
     * binding has run.
     */
    lateinit var viewModel: ENotchPageViewModel

    // Set when a filter option was picked, just before the sheet is dismissed.
    private var hasPendingSelection = false

    /**
     * Scoped to this sheet through viewModels(), and holds the working selection until dismissal.
     */
    private val viewModel2: HarvestFilterBottomSheetDialogViewModel by viewModels()

    fun bindViewModel(viewModel: ENotchPageViewModel){
        this.viewModel = viewModel
        viewModel.notchFilter?.observe(viewLifecycleOwner) { notchFilter -> }

        this.viewModel?.let { viewModel ->
            viewModel.selectedTags?.value?.let {
                // An empty selection resets viewModel2. Otherwise each chosen tag is keyed by its
                // filterType, so of two tags with the same type the later one wins, and a tag with
                // a null filterType stays only in selectedTags.
                if (it.isEmpty()){
                    viewModel2.resetSelection()
                }else{
                    viewModel2.selectedTags = it.toMutableList()
                    it.forEach { chosen -> chosen.filterType?.let { type -> viewModel2.selectedFilters[type] = chosen } }
                }
            }
        }

        // Records are kept by == on customerId, so a null page customerId matches only records
        // whose customerId is also null.
        viewModel2.harvestRecords = viewModel.harvestRecords.filter {  it.customerId == viewModel.customerId }

        // Takes the first response for this customer. If none matches, harvestTags becomes null,
        // and onViewCreated's observer passes that to filtersOf.
        viewModel2.harvestTags.value = viewModel.harvestTagResponses().firstOrNull { it.customerId == viewModel.customerId }?.harvestTags
    }

    /** The sheet's choices go to the page as it closes; the page lists the tags they allow. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only filters with a non-empty selection are returned; for example, three selectedFilters
        // entries where one has an empty selection yield a two-item list.
        if (::viewModel.isInitialized) viewModel.selectedTags.value = viewModel2.selectedFilters.values.filter { !it.selection.isNullOrEmpty() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnotchFilterBottomSheetDialogLayoutBinding.inflate(inflater, container, false)
        // A missing config anywhere along the chain sets null text, which leaves the description
        // empty.
        binding.filtersDescription.text = config?.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.filters?.description
       
        // Each notch option sets the page's filter, marks a pending selection and closes the
        // sheet, so onDismiss runs right after.
        binding.availableOption.setOnClickListener {
            viewModel.notchFilter?.value = NotchFilter.Available
            hasPendingSelection = true
            dismiss()
        }

        binding.notchedOption.setOnClickListener {
            viewModel.notchFilter?.value = NotchFilter.Notched
            hasPendingSelection = true
            dismiss()
        }

        binding.historyOption.setOnClickListener {
            viewModel.notchFilter?.value = NotchFilter.History
            hasPendingSelection = true
            dismiss()
        }
        // The filters list shows only when enabled is exactly true; a null config or a null flag
        // hides it.
        binding.filtersSection.visibility = if (config?.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.filters?.enabled == true) View.VISIBLE else View.GONE
        // The sorting section follows the same rule, using its own enabled flag.
        binding.sortingSection?.root?.visibility = if (config?.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.sorting?.enabled == true) View.VISIBLE else View.GONE
        binding.sortingSection?.sortingDescription?.text = config?.goOutdoorsGameCheckSettings?.filteringOptions?.filterView?.sorting?.description

        viewModel2.sortOption.observe(viewLifecycleOwner) { sortBy ->

        }

        // Logged each time the sheet's view is created, not once per selection.
        repository.trackEvent("user_used_harvest_report_filters", emptyMap())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stretches the dialog to full width with a height that wraps its content; this does
        // nothing when there is no dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every new harvestTags value builds a fresh adapter from filtersOf, so the assignment in
        // bindViewModel replaces whatever list was shown before.
        viewModel2.harvestTags.observe(viewLifecycleOwner) { harvestTags ->
            binding.filtersSection.layoutManager = LinearLayoutManager(context)
            binding.filtersSection.adapter = FilterListAdapter(viewModel2, viewModel2.filtersOf(harvestTags))
        }
    }

}
