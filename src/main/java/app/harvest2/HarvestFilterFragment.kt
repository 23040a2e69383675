/*
 * Picks a customer, either the "cid" argument or, failing that, the primary user. It loads that
 * customer's tags, tag limits and harvest records from the data manager into ENotchPageViewModel,
 * and lists the tags with an adapter that reads the view model directly. Buttons and observers
 * route through HarvestFragmentCallback kinds, FilterTypeClickListener indexes and
 * SpinnerItemSelectedListener kind 4. A change of customer, notch filter or selected tags rebuilds
 * the view model's list and redraws the recycler. Tag syncs run through EnotchSyncJob and
 * SyncItemsContinuation and report into syncStatus. Opening a tag's form runs OpenHarvestFormJob
 * in the fragment's lifecycle scope.
 */
package app.harvest2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import app.harvest.SpinnerItemSelectedListener
import app.pages.CodeTableSpinnerAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TagItemBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.ENotchPageViewModel
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.utilities.LicenseUtils
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The tag-based harvest reporting page (GoOutdoorsENotchPage): the customer's harvest tags under
 * a notch filter (available, notched, all, history), a tap on a tag opening its report form (or
 * the saved, unfinished one), the filter sheet, the harvest limits, and a refresh that syncs the
 * tags again.
 */
class HarvestFilterFragment : ServicesHiltFragment() {
    // Set by ServicesHiltFragment.injectDependencies.
    lateinit var syncService: SyncService
    lateinit var keyDateService: KeyDateService
    lateinit var gameCheckService: GameCheckService
    lateinit var licenseUtils: LicenseUtils
    @JvmField var unscopedDependency: Any? = null
    lateinit var harvestReportHelper: HarvestReportHelper

    val viewModel: ENotchPageViewModel by viewModels()

    /** The customer whose tags a sync asks for. */
    class TagSync {
        // Written by syncItems just before the sync runs, so the sync asks for the customer shown
        // at that moment.
        @JvmField
        var syncId: Int? = null
    }

    /**
     * One instance per fragment; each sync overwrites its id.
     */
    val syncState = TagSync()

    /** The state of the tag sync, from the sync worker. */
    val syncStatus = MutableLiveData<ServiceStatus>()

    /**
     * Work launched here is cancelled along with the fragment's lifecycle.
     */
    val fragmentScope: CoroutineScope
        get() = lifecycleScope

    /**
     * The count and the tags are read from the view model on every call, so a change to
     * harvestTags shows only after refreshList.
     */
    private val tagAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = viewModel.harvestTags.value?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding: TagItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_enotch_tag_view, parent, false)
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = DataBindingUtil.getBinding<TagItemBinding>(holder.itemView) ?: return
            binding.viewModel = viewModel
            binding.tagIndex = position
            // Marks every binding expression dirty, so a recycled row re-evaluates against its new
            // tagIndex even when the variables look unchanged.
            binding.invalidateAll()
            binding.executePendingBindings()
            // The tap writes the row's tag to tappedHarvestTag, whose observer (kind 6) takes it
            // from there.
            holder.itemView.setOnClickListener { viewModel.tappedHarvestTag.value = viewModel.getTag(position) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as 0, the same as an explicit 0, and falls back to the primary
        // user. With no primary user the customer id is null.
        val cid = arguments?.getInt("cid") ?: 0
        viewModel.customerId = if (cid != 0) cid else dataManager.getPrimaryUser()?.id
        // Runs before any view exists, so the adapter has a list by its first layout.
        loadTags()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The customer picker: the device's licence holders, the page's customer chosen.
        val holders = dataManager.getCustomers().toFilteredListCodeTable { true }
        val customers = CodeTableSpinnerAdapter(context).apply { setItems(holders) }
        root.addView(Spinner(context).apply {
            id = R.id.spinner
            adapter = customers
            // indexOfFirst gives -1 when the customer is not among the holders, and
            // coerceAtLeast(0) then selects the first entry. A null customer id compares as "null"
            // and matches nothing.
            setSelection(holders.indexOfFirst { it.valueId == viewModel.customerId.toString() }.coerceAtLeast(0))
            onItemSelectedListener = SpinnerItemSelectedListener(customers, this@HarvestFilterFragment, 4)
        })
        val filters = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // The index sent to FilterTypeClickListener follows this order: Available 0, Notched 1,
        // All 2, History 3.
        listOf("Available", "Notched", "All", "History").forEachIndexed { index, title ->
            filters.addView(Button(context).apply {
                text = title
                setOnClickListener(FilterTypeClickListener(this@HarvestFilterFragment, index))
            })
        }
        root.addView(filters)
        val actions = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Both buttons call HarvestFragmentCallback with null, so the kind alone, 4 or 3, picks
        // the action.
        actions.addView(Button(context).apply { text = "Filter"; setOnClickListener { HarvestFragmentCallback(this@HarvestFilterFragment, 4)(null) } })
        actions.addView(Button(context).apply { text = "Harvest Limits"; setOnClickListener { HarvestFragmentCallback(this@HarvestFilterFragment, 3)(null) } })
        // Refresh only sets refreshRequested; the observer with kind 1 does the work.
        actions.addView(Button(context).apply { text = "Refresh"; setOnClickListener { viewModel.refreshRequested.value = true } })
        root.addView(actions)
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = tagAdapter
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds 0, 1, 2 and 6 tie each LiveData to its branch of HarvestFragmentCallback, so the
        // numbers must match those branches.
        val onLoading = HarvestFragmentCallback(this, 0)
        val onRefresh = HarvestFragmentCallback(this, 1)
        val onSync = HarvestFragmentCallback(this, 2)
        val onTag = HarvestFragmentCallback(this, 6)
        viewModel.isLoading.observe(viewLifecycleOwner) { onLoading(it) }
        viewModel.refreshRequested.observe(viewLifecycleOwner) { onRefresh(it) }
        syncStatus.observe(viewLifecycleOwner) { onSync(it) }
        viewModel.tappedHarvestTag.observe(viewLifecycleOwner) { onTag(it) }
        // Null and the current customer are ignored, so a selection that names the shown customer
        // does not reload.
        viewModel.selectedId.observe(viewLifecycleOwner) { id ->
            if (id != null && id != viewModel.customerId) {
                viewModel.customerId = id
                // loadTags refills the view model from the data manager first, and only then does
                // refreshList redraw the rows.
                loadTags()
                refreshList()
            }
        }
        // A new notch filter or sheet choice lists the tags again.
        val relist = Observer<Any?> {
            viewModel.reloadHarvestTags()
            refreshList()
        }
        viewModel.selectedTags.observe(viewLifecycleOwner, relist)
        viewModel.notchFilter.observe(viewLifecycleOwner, relist)
        // The sync job runs in lifecycleScope and ends with the fragment.
        lifecycleScope.launch { EnotchSyncJob(this@HarvestFilterFragment).invokeSuspend() }
    }

    private fun loadTags() {
        // All four fields are set before reloadHarvestTags, which builds the listed tags from
        // them.
        viewModel.customerHarvestTags = dataManager.getCustomerHarvestTags()
        viewModel.tagStatuses = dataManager.getHarvestLimits()?.tagLimitStatuses
        viewModel.harvestRecords = dataManager.getJalroRen()
        viewModel.reloadHarvestTags()
    }

    fun refreshList() {
        // Redraws every row; counts and tags are read from the view model again.
        tagAdapter.notifyDataSetChanged()
    }

    fun selectNotchFilter(filter: NotchFilter) {
        viewModel.notchFilter.value = filter
        // History also hands the customer's own harvest records to kind 5. Other filters only set
        // the value, and its observer lists the tags again.
        if (filter == NotchFilter.History) {
            HarvestFragmentCallback(this, 5)(viewModel.harvestRecords.filter { it.customerId == viewModel.customerId })
        }
    }

    /** Asks the sync worker for the customer's tags again. */
    suspend fun syncItems() {
        syncState.syncId = viewModel.customerId
        // coroutineScope returns only after the continuation, and anything it launches in this
        // scope, has finished.
        coroutineScope {
            @Suppress("UNCHECKED_CAST")
            (SyncItemsContinuation(this@HarvestFilterFragment, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    /** Opens the report form of the tag, resuming [request] when there is one. */
    fun openHarvestSubmission(request: SaveHarvestRecordRequest?, tag: HarvestTag) {
        lifecycleScope.launch {
            // request's id, null when there is no request, decides whether the form starts fresh
            // or resumes a saved record.
            OpenHarvestFormJob(this@HarvestFilterFragment, Ref.ObjectRef(), tag, request?.id).invokeSuspend(this)
        }
    }

    /**
     * Same job as openHarvestSubmission, but it takes the record id directly.
     */
    fun applyTag(tag: HarvestTag, recordId: RealmUUID?) {
        lifecycleScope.launch {
            OpenHarvestFormJob(this@HarvestFilterFragment, Ref.ObjectRef(), tag, recordId).invokeSuspend(this)
        }
    }

    /** The form of the tag among [forms]: by the tag's form id, or by its species. */
    fun findForm(tag: HarvestTag, forms: List<GetFormConfigurationResponse>, kind: FormKind): GetFormConfigurationResponse? =
        when (kind) {
            // A tag with no form id matches nothing, even a form whose id is also null.
            FormKind.FormID -> forms.firstOrNull { tag.formId != null && it.formId == tag.formId }
            FormKind.SpeciesID -> forms.firstOrNull {
                // The tag's species id is widened to Long before comparing, so species 5 matches a
                // form type whose speciesID is 5L. A null species matches nothing.
                tag.speciesID != null && it.formInformation?.formType?.speciesID == tag.speciesID?.toLong()
            }
        }
}
