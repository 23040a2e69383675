/*
 * Shows a customer's harvest history list and drives report submission through view-model
 * LiveData. onCreateView fills a customer spinner and registers observers. They turn recordToSave
 * into saveRecord, a confirmation number into a success dialog plus swine transport cleanup, sync
 * status into the loading indicator and list refresh, and a true saveAndShow into a coordinate
 * confirm dialog. It then launches syncJalroRen. onViewCreated attaches the shared adapter to the
 * list, a back-press callback is registered only between onStart and onStop, and the public
 * members are what ClickHandler, HistoryObserver and the job functions read and write.
 */
package app.jalroren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.backnav.HistoryBackCallback
import app.pages.CodeTableSpinnerAdapter
import app.pages.PageItemDecoration
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.LatLongAnswer
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.JalroRenPageViewModel
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.resyncJalroRen
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import app.binding.JalroRenBinding
import app.callbacks4.FragmentComponent
import app.harvest.SpinnerItemSelectedListener
import app.harvest.ViewModelCreationCallback
import app.historylist.HistoryAdapter
import app.ui2.BaseFragment
import kotlinx.coroutines.launch

public class JalroRenFragment : BaseFragment() {
    public lateinit var binding: JalroRenBinding
    public lateinit var submissionUtilities: HarvestReportHelper
    public val viewModel: JalroRenPageViewModel by viewModels()
    /**
     * Set only from a nonzero cid argument; it picks the spinner row ahead of the primary user.
     */
    private var cid: Int? = null
    /**
     * Copied to the view model in onCreateView before the form configuration loads.
     */
    private var hogHistory: Boolean = false
    private var backPressedCallback: HistoryBackCallback? = null
    /**
     * One adapter per fragment instance: onCreateView and the sync observer fill it, and
     * onViewCreated attaches it to the list.
     */
    val adapterLazy: Lazy<HistoryAdapter> = lazy { HistoryAdapter() }

    /** Adds the report helper to what BaseFragment injects. */
    override fun injectDependencies() {
        super.injectDependencies()
        // Guarded so a second injection keeps the helper already set.
        if (!::submissionUtilities.isInitialized) {
            submissionUtilities = (generatedComponent() as FragmentComponent).singletonComponent.reportService.get() as HarvestReportHelper
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 for a missing key, so a missing or 0 argument leaves cid null.
        val intVal: Int? = arguments?.getInt("cid")
        if (intVal != null && intVal != 0)
            cid = intVal
        hogHistory = arguments?.getBoolean("isHogHistory") ?: false
        backPressedCallback = HistoryBackCallback(2, this@JalroRenFragment)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        // binding is lateinit; onViewCreated and the observers rely on it being set here first.
        binding = DataBindingUtil.inflate(inflater, 2131624043, container, false)
        viewModel.hogHistory = this.hogHistory
        viewModel.loadFormConfiguration()
        binding.viewModel = this.viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)
        (activity as MainActivity).setCustomBallTabVisible(false)
        val codeTableItems: MutableList<CodeTableValue> = mutableListOf()
        var items = emptyList<CodeTableValue>()
        var customerId: Int? = null
        // The rows depend on the game check settings. With restrictToPrimaryENotch set, or with no
        // settings, customers marked isPrimaryENotchOwnerOnly are dropped and the primary user is
        // preselected. Otherwise an "All" row with id "0" comes first, then every customer; for
        // example, unrestricted settings with two customers give three rows, with "All" at
        // position 0.
        config.goOutdoorsGameCheckSettings?.let {
            if(it.restrictToPrimaryENotch) {
                items= dataManager.getCustomers()
                    .toFilteredListCodeTable {
                        customer -> !customer.isPrimaryENotchOwnerOnly
                    }
                customerId = dataManager.getPrimaryUser()?.id
            } else {
                codeTableItems.add(CodeTableValue("All", "0"))
                items= dataManager.getCustomers().toListCodeTable()
            }
        } ?: run {
            items = dataManager.getCustomers()
                .toFilteredListCodeTable {
                    customer -> !customer.isPrimaryENotchOwnerOnly
                }
            customerId = dataManager.getPrimaryUser()?.id
        }
        codeTableItems.addAll(items)
        val spinnerAdapter = CodeTableSpinnerAdapter(
            this@JalroRenFragment.requireContext(),
            false
        ).apply {
            setItems(codeTableItems)
        }
        val spinner = binding.jalroRenCidSpinner.apply {
            adapter = spinnerAdapter
            onItemSelectedListener = SpinnerItemSelectedListener(
                spinnerAdapter,
                this@JalroRenFragment,
                2
            )
        }
        // A cid argument wins over the primary user, and rows match by valueId text, so cid 42
        // selects the row whose valueId is "42"; with neither, the adapter's own selectedPosition
        // is kept.
        if(cid != null) {
            spinner.setSelection(
                codeTableItems.indexOfFirst {codeTableValue -> codeTableValue.valueId == cid.toString()}
            )
        } else if(customerId != null) {
            spinner.setSelection(
                codeTableItems.indexOfFirst {codeTableValue -> codeTableValue.valueId == customerId.toString()}
            )
        } else {
            spinner.setSelection(spinnerAdapter.selectedPosition)
        }
        // saveRecord sets recordToSave back to null when done, which this null check skips.
        viewModel.recordToSave
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    lifecycleScope.launch {
                        saveRecord(this@JalroRenFragment, it)
                    }
                }
            })
        viewModel.confirmationNumber
            .observe(viewLifecycleOwner, Observer { onComplete ->
                if (onComplete != null) {
                    viewModel.submissionUtilities.showSuccessDialog(
                        (activity as MainActivity),
                        viewModel.formConfiguration
                            .value?.formInformation,
                        onComplete,
                        true,
                        false)
                    // The flag is cleared before the progress is removed in a coroutine.
                    dataManager.setSwineTransportStatus(false)
                    lifecycleScope.launch {
                        clearSwineTransport(this@JalroRenFragment)
                    }
                    // Resetting to null keeps a confirmation number from showing its dialog twice,
                    // for example when LiveData re-delivers the value to a new view's observer.
                    viewModel.confirmationNumber.value = null
                }
            })
        // distinctUntilChanged keeps a repeated status from reopening the loader or rebuilding the
        // list; a null status also starts loading.
        viewModel.syncStatus
            .distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                when (it) {
                    ServiceStatus.Complete, ServiceStatus.CompleteWithError -> {
                        (activity as MainActivity)
                            .hideLoadingDialog()
                        adapterLazy.value.updateItems(viewModel.historyItems())
                    }
                    else -> {
                        (activity as MainActivity)
                            .startDataLoad()
                    }
                }
            })
        // Runs in the fragment's lifecycleScope, so each new view starts another sync.
        lifecycleScope.launch {
            syncJalroRen(this@JalroRenFragment)
        }
        // Pull-to-refresh gets items, which holds the customer rows without the "All" row.
        binding.swipeRefresh.setOnRefreshListener(
            ViewModelCreationCallback(
                2,
                this@JalroRenFragment,
                items
            )
        )
        viewModel.saveAndShow
            .observe(viewLifecycleOwner, Observer {
                // The LatLongAnswer JSON becomes the answer to the CoordinateStop question once
                // ClickHandler kind 0 runs on confirm; with no loaded configuration no dialog
                // appears.
                if(it == true) {
                    (activity as? MainActivity)
                        ?.let { mainActivity ->
                            val text = LatLongAnswer
                                .newInstance(mainActivity)
                                .toJsonString()
                            viewModel
                                .formConfiguration
                                .value
                                ?.let { function ->
                                    submissionUtilities.createConfirmDialog(
                                        mainActivity,
                                        function.formInformation?.formType?.name,
                                        ClickHandler(
                                            this@JalroRenFragment,
                                            function.formInformation?.formQuestions
                                                ?.find { question ->
                                                    question.alias == "CoordinateStop"
                                                },
                                            text,
                                            0
                                        )
                                    )?.show()
                                }
                            // Reset whether or not a dialog was shown, so the next true triggers
                            // again.
                            viewModel.saveAndShow.value = false
                        }

                }
            })
        // Fills the list from current history right away; the sync observer refreshes it when the
        // sync ends.
        adapterLazy.value.updateItems(viewModel.historyItems())
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Added without a lifecycle owner, so onStop removes it by hand; while the fragment is
        // stopped, back presses skip it.
        backPressedCallback?.let {
            activity?.onBackPressedDispatcher?.addCallback(it)
        }
    }

    override fun onStop() {
        super.onStop()
        backPressedCallback?.remove()
    }

    /**
     * Syncs the history of customer [cid] (its id as text or number); the syncStatus observer
     * refreshes the list when the sync ends. A null or non-numeric id syncs nothing.
     */
    suspend fun loadHistory(cid: Any?) {
        viewModel.gameCheckService.resyncJalroRen(cid?.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapterLazy instance that onCreateView already filled.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@JalroRenFragment.context)
            adapter = adapterLazy.value
            this.addItemDecoration(PageItemDecoration(
                this@JalroRenFragment.requireContext()))
        }
    }
}
