/*
 * Shows a RecyclerView built in code, where each row is a data-bound card that reads from the
 * shared HarvestFilterViewModel by its position. The view model holds the page state as LiveData:
 * options, adapter, selectedLive and titles. onCreateView hands the row adapter to the model.
 * onViewCreated wires options, adapter and selectedLive to HarvestFilterHandler kinds 0, 1 and 2,
 * and redraws every row when titles changes. A tap on a row only writes its position to
 * selectedLive, so the kind 2 handler decides what a selection does.
 */
package app.harvest2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.binding.ResumeCardBinding
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HarvestFilterViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import io.realm.kotlin.types.RealmUUID

/**
 * The list of harvest reports to start: the filter options, then the configured report pages. A page whose form has a saved, unfinished report offers to resume it.
 */
open class HarvestFilterFragmentBase : BaseFragment() {
    private val model: HarvestFilterViewModel by viewModels()

    /** The page's views. */
    class Views(val recyclerView: RecyclerView)

    /**
     * Null until onCreateView runs; after that it holds the RecyclerView the page builds in code.
     */
    var binding: Views? = null

    /** The app's report helper, with its services (MainActivity holds it from the singleton graph). */
    val harvestSubmissionUtilities: HarvestReportHelper by lazy { (requireActivity() as MainActivity).harvestSubmissionUtilities }

    fun viewModel(): HarvestFilterViewModel = model

    fun config2(): Config = config

    fun dataFlowService(): AppDataManager = dataManager

    fun encryptionService(): EncryptionService = encryptionService

    suspend fun removeResumedId(id: RealmUUID) = dataManager.deleteResumeHarvestSubmission(id)

    private val rows = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // When titles has no value there are zero rows, so the list stays empty until titles is
        // set.
        override fun getItemCount(): Int = model.titles.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row: ResumeCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.harvest_filter_page_recycled_item, parent, false)
            return object : RecyclerView.ViewHolder(row.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A view not inflated through data binding has no binding, so the row is left unbound.
            val row = DataBindingUtil.getBinding<ResumeCardBinding>(holder.itemView) ?: return
            row.viewModel = model
            row.position = position
            // Forces the row to bind now, so a recycled card stops showing the values of its
            // previous position.
            row.invalidateAll()
            row.executePendingBindings()
            holder.itemView.setOnClickListener { model.selectedLive.value = position }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(requireContext())
        binding = Views(recyclerView)
        // This is set before onViewCreated attaches its observers, so the adapter observer
        // receives this adapter as the latest value once the view starts.
        model.adapter.value = rows
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onOptions = HarvestFilterHandler(this, 0)
        val onAdapter = HarvestFilterHandler(this, 1)
        val onSelected = HarvestFilterHandler(this, 2)
        model.options.observe(viewLifecycleOwner) { onOptions(it) }
        model.adapter.observe(viewLifecycleOwner) { onAdapter(it) }
        model.selectedLive.observe(viewLifecycleOwner) { onSelected(it) }
        model.titles.observe(viewLifecycleOwner) { rows.notifyDataSetChanged() }
        // Set last, after every observer is attached, so the options handler runs with an empty
        // list.
        model.options.value = emptyList()
    }
}
