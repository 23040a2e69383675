/*
 * Runs the WMA event list for the customer picked in the filter spinner, keeping its state in the
 * activity-scoped WMAListViewModel. onCreateView wires the list and the observers, and most
 * observers treat a LiveData value as a one-shot signal: they reset it before acting so it is not
 * handled twice. refresh loads events and the customer's check-ins into the view model. checkIn
 * picks the event's form and stores a WmaInfo in pendingInfo. The later offlineSignInEvent hands
 * that WmaInfo to submitSignIn, which ends with refresh so the list shows the new status.
 */
package app.checkin

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.WmaEventsBindingImpl
import app.binding.WmaListBinding
import app.harvest.HarvestFormFragment
import app.harvest.SpinnerItemSelectedListener
import app.pages.CodeTableSpinnerAdapter
import app.wma.WmaParentEventAdapter
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.ParticipationStatus
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The WMA events of the chosen customer: check in to an event (through its check-in form, or at
 * once when offline sign-in is on), check out, filter the list and pick a location.
 */
class WMAListFragment : HiltLayoutFragment() {
    /**
     * activityViewModels scopes this to the activity, so it outlives this fragment's view and is
     * the same instance any fragment of the activity gets the same way.
     */
    val viewModel: WMAListViewModel by activityViewModels()
    lateinit var harvestSubmissionUtilities: HarvestReportHelper
    /**
     * Assigned in onCreateView; refresh's coroutine reads it, so refresh must not run before the
     * view exists.
     */
    lateinit var binding: WmaListBinding

    // The check-in the offline sign-in path submits.
    private var pendingInfo: WmaInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never called, so the
        // Filter and Location items would not appear.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_w_m_a_list, container, false)
        binding.vm = viewModel
        binding.config = config
        // Marks every binding expression dirty so vm and config are bound on the next frame
        // instead of waiting for a change notification.
        binding.invalidateAll()

        val customers = CodeTableSpinnerAdapter(requireContext())
        // The predicate accepts every row, so the spinner lists all stored customers.
        customers.setItems(dataManager.getCustomers().toFilteredListCodeTable { true })
        binding.filterSpinner.adapter = customers
        binding.filterSpinner.onItemSelectedListener = SpinnerItemSelectedListener(customers, this, 5)

        val adapter = WmaParentEventAdapter(viewModel)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        // Both the pull gesture and the retry button force a server sync; the other callers pass
        // false.
        binding.swipeRefresh.setOnRefreshListener { refresh(true) }
        binding.retryButton.setOnClickListener { refresh(true) }

        viewModel.selectedEvents.observe(viewLifecycleOwner) { locations ->
            adapter.setDataList(locations)
            // The empty text is shown exactly when the selected list has no entries.
            binding.emptyText.visibility = if (locations.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.filtersChanged.observe(viewLifecycleOwner) { changed ->
            if (changed == true) {
                // Resetting the flag first makes each true value apply the filters once, even if
                // LiveData delivers it again to a new view.
                viewModel.filtersChanged.value = false
                viewModel.applyFilters()
            }
        }
        viewModel.wmaNextButtonClickEvent.observe(viewLifecycleOwner) { next ->
            if (next == true) {
                viewModel.wmaNextButtonClickEvent.value = false
                // The next button only raises filtersChanged: true here becomes false,
                // filtersChanged becomes true, and the observer above runs applyFilters.
                viewModel.filtersChanged.value = true
            }
        }
        // Any change of the chosen customer reloads without forcing an event sync; LiveData also
        // delivers an id that is already set when observing starts.
        viewModel.selectedValueId.observe(viewLifecycleOwner) { refresh(false) }
        viewModel.loading.observe(viewLifecycleOwner) { busy ->
            val main = activity as MainActivity
            if (busy == true) main.startDataLoad() else main.stopDataLoad()
        }
        viewModel.selectedEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // Cleared before checkIn so one tap starts one check-in.
                viewModel.selectedEvent.value = null
                checkIn(event)
            }
        }
        viewModel.offlineSignInEvent.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                viewModel.offlineSignInEvent.value = null
                // Submits the WmaInfo stored by the most recent checkIn; if no check-in has
                // started, pendingInfo is null and nothing is sent.
                pendingInfo?.let { submitSignIn(it) }
            }
        }
        viewModel.mapRequest.observe(viewLifecycleOwner) { intent ->
            if (intent != null) {
                viewModel.mapRequest.value = null
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the intent, which the catch turns into a dialog.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    (activity as MainActivity).showErrorDialog("Directions", "No maps app is installed.", false)
                }
            }
        }
        // Initial load; it still syncs events from the server when online and none are stored (see
        // refresh).
        refresh(false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item ids 1 and 2 are the ones onOptionsItemSelected matches.
        menu.add(0, 1, 0, "Filter").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // The Location item is added only when parent zones are enabled in the config.
        if (config.wmaEventsSettings?.wmaParentZonesEnabled == true) menu.add(0, 2, 0, "Location").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> WmaEventsFragment().show(parentFragmentManager, "wmaFilter")
            2 -> WMAListFragment2().show(parentFragmentManager, "wmaLocation")
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the Filter or Location item as handled; other ids go to super.
        return true
    }

    /**
     * Shows the stored events and the chosen customer's check-ins; online, and on a pull or a
     * retry, fetches both from the server first.
     */
    fun refresh(fromServer: Boolean) {
        // Read on the main thread before the coroutine starts, so the whole refresh uses one
        // online or offline decision.
        val online = (activity as MainActivity).isNetworkAvailable()
        lifecycleScope.launch {
            // Null when no customer is chosen or the id is not numeric.
            val cid = viewModel.selectedValueId.value?.toIntOrNull()
            var fetched: List<CustomerWMAEvent>? = null
            if (online) {
                // Events are re-synced when forced or when none are stored yet.
                if (fromServer || dataManager.getWMAEvents().isEmpty()) settingsService.syncWMAEvents()
                // Only a non-null sync result is stored locally and kept as fetched, so fetched
                // stays null when offline or when the sync returned nothing.
                settingsService.syncCustomerWMA(cid)?.second?.let { response ->
                    dataManager.addOrUpdateCustomerWMAEvents(response, cid!!)
                    fetched = response.customerWMAEvents
                }
            }
            @Suppress("UNCHECKED_CAST")
            val events = withContext(Dispatchers.Main, WmaEventsLoader(this@WMAListFragment, null)
                    as suspend CoroutineScope.() -> List<WMAParentEvent>)
            // Events are set before loadCustomer, so the customer's check-ins are loaded against
            // the new event list.
            viewModel.parentEvents.value = events
            viewModel.loadCustomer(cid, fetched)
            // The config's maxEventReachedText shows only once the chosen customer has no check-ins left.
            (binding as? WmaEventsBindingImpl)?.mboundView1?.visibility =
                if (viewModel.checkInsAvailable == 0) View.VISIBLE else View.GONE
            // Reached on both the online and offline paths, so the pull spinner always stops.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Checks the chosen customer in to or out of the event: the check-in form, or with offline
     * sign-in the check-in at once. A check-in to a limited event needs a day with room.
     */
    fun checkIn(event: WMAEvent) {
        val main = activity as MainActivity
        val cid = viewModel.selectedValueId.value?.toIntOrNull()
        // Without a numeric customer id, neither the status lookup nor the form can be built, so
        // the flow stops with a dialog.
        if (cid == null) {
            main.showErrorDialog("Check In", "Choose a license holder first.", false)
            return
        }
        val status = viewModel.getCheckInStatus(event.id)
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = SignalLoadingStarted(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch {
            var days: List<String>? = null
            var participants: List<ParticipantAvailability>? = null
            // The daily limit is checked only for a check-in (not a check-out) to an event with
            // seatsLeft set, and only online; offline the check-in goes on with no day limits.
            if (status == CheckInStatus.CheckIn && event.seatsLeft != null && main.isNetworkAvailable()) {
                val availability = settingsService.getDailyParticipantsAvailable(7, event.id)
                // When the limit is reached, loading is cleared and the server's message is shown,
                // or the config's maxEventReachedText if the server sent none; nothing is stored
                // or submitted.
                if (availability?.participationStatus == ParticipationStatus.DailyParticipationLimitReached) {
                    @Suppress("UNCHECKED_CAST")
                    launch(block = ClearLoadingCoroutine(this@WMAListFragment, null) as suspend CoroutineScope.() -> Unit)
                    main.showErrorDialog("Check In", availability.message ?: config.wmaEventsSettings?.maxEventReachedText, false)
                    return@launch
                }
                // Otherwise the open days and per-day places go into WmaInfo; both stay null for
                // unlimited events, check-outs or offline.
                days = availability?.availableDates
                participants = availability?.participantAvailability
            }
            val info = WmaInfo(cid, event.id, event.displayName, status, availableDays = days, participantAvailability = participants)
            // Stored before the submit coroutine starts, so a later offlineSignInEvent finds it.
            pendingInfo = info
            // The event's own form wins; if it has no form id or that id is not stored, the first
            // check form is used whose type alias, or name when the alias is null, contains WMA in
            // any case. For example, an alias of "Wma Check-In" matches.
            val form = event.eventFormId?.let { dataManager.getGameCheckFormsById(it) } ?: dataManager.getGameCheckForms().firstOrNull {
                it.formInformation?.formType?.let { type -> type.alias ?: type.name }?.contains("WMA", true) == true
            }
            @Suppress("UNCHECKED_CAST")
            launch(block = SubmitCheckInCoroutine(this@WMAListFragment, event, form, info, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Opens the check-in form of the event with the check-in it makes; a check-in first goes by
     * the group page, where members may be added to it.
     */
    fun openCheckInPage(formConfig: GetFormConfigurationResponse?, event: WMAEvent, info: WmaInfo) {
        // Stops with a dialog when the form configuration did not resolve.
        if (formConfig == null) {
            (activity as MainActivity).showErrorDialog("Check In", "The check-in form for ${event.displayName} is not available.", false)
            return
        }
        val group = info.status == CheckInStatus.CheckIn
        // A check-in opens the group page under "wmaInfo"; a check-out goes straight to the
        // harvest form under "wmaFormInfo". Both get the form id under "form".
        val fragment = if (group) GroupWMACheckInFragment() else HarvestFormFragment()
        fragment.arguments = Bundle().apply {
            putInt("form", formConfig.formId)
            putParcelable(if (group) "wmaInfo" else "wmaFormInfo", info)
        }
        (activity as MainActivity).addFragment(fragment, null, true)
    }

    /**
     * The offline sign-in: sends the check-in (or check-out) at once, or stores it to be sent when
     * the device is online again.
     */
    private fun submitSignIn(info: WmaInfo) {
        val main = activity as MainActivity
        // The request is built once, before the coroutine, from the WmaInfo and the activity.
        val request = viewModel.signInRequest(info, main)
        val settings = config.wmaEventsSettings
        lifecycleScope.launch {
            // Online, the request is sent now. For example, conf "Checked in to", event "North
            // Unit" and sign-in id 42 give "Checked in to North Unit (42)"; with a null conf, trim
            // turns " North Unit (42)" into "North Unit (42)".
            val message = if (main.isNetworkAvailable()) {
                val response = settingsService.saveWMAForm(request)
                if (response?.success == true) {
                    val conf = if (info.status == CheckInStatus.CheckOut) settings?.onlineCheckOutConf else settings?.onlineCheckInConf
                    "${conf ?: ""} ${info.eventName} (${response.wmaSignInId ?: ""})".trim()
                } else {
                    "There was a problem upon ${info.eventName}\n${response?.message ?: ""}"
                }
            } else {
                // Offline, the request is stored locally and the offline confirmation text is used
                // instead.
                dataManager.saveOfflineWMASubmission(request)
                val conf = if (info.status == CheckInStatus.CheckOut) settings?.offlineCheckOutConf else settings?.offlineCheckInConf
                "${conf ?: ""} ${info.eventName}".trim()
            }
            @Suppress("UNCHECKED_CAST")
            launch(block = ClearLoadingCoroutine(this@WMAListFragment, null) as suspend CoroutineScope.() -> Unit)
            AlertDialog.Builder(requireContext()).setTitle("Confirmation").setMessage(message)
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }.show()
            // Reloads from stored data so the event shows the customer's new status.
            refresh(false)
        }
    }
}
