/*
 * Shows a dialog for checking a group in to a WMA event. onCreate reads the stored form and the
 * WMA info from the arguments, onCreateView picks the matching event, and onViewCreated fills a
 * customer spinner and a member list. The confirm button opens a dialog whose Ok starts the view
 * model's check-in. The Loading, Success and Error states of that check-in come back through
 * eventLiveData, and Success launches GroupCustomersLoader. Later member lists arrive from
 * customersLiveData into the one shared adapter.
 */
package app.checkin

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.pages.CodeTableSpinnerAdapter
import app.harvest.HarvestFormFragment
import app.pages.PageItemDecoration
import app.binding.SpinnerListBinding
import app.ui.adapters.ScreenItemAdapter
import app.checkin.CustomerRecord
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.modules.wma.viewmodels.GroupWMACheckInViewModel
import kotlinx.coroutines.launch

class GroupWMACheckInFragment : HiltDialogFragment() {
    val viewModel: GroupWMACheckInViewModel by viewModels()
    /**
     * Lazy, so the cast runs at first use, when an activity is attached; the cast throws
     * ClassCastException if the host is not a MainActivity.
     */
    val mainActivity by lazy { requireActivity() as MainActivity }
    lateinit var binding: SpinnerListBinding
    lateinit var wmaInfo: WmaInfo
    lateinit var formConfig: GetFormConfigurationResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and already uses mainActivity, so the fragment must be
        // attached at this point.
        mainActivity.setCustomBallTabVisible(false)
        super.onCreate(savedInstanceState)
        // Both properties are lateinit. If the "form" id names no stored form or the "wmaInfo"
        // argument is missing, they stay unset and the first read throws
        // UninitializedPropertyAccessException.
        arguments?.let {
            // API 33 added the typed getParcelable and older releases need the deprecated untyped
            // call; both branches store the same two values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dataManager.getGameCheckFormsById(it.getInt("form"))
                    ?.let { response -> formConfig = response }
                it.getParcelable("wmaInfo", WmaInfo::class.java)
                    ?.let { info -> wmaInfo = info }
            } else {
                val response = dataManager.getGameCheckFormsById(it.getInt("form"))
                response?.let { form -> formConfig = form }
                @Suppress("DEPRECATION")
                val info = it.getParcelable<WmaInfo>("wmaInfo")
                info?.let { parcelable -> wmaInfo = parcelable }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads wmaInfo, so onCreate must have set it. selectedEvent becomes null when the event
        // list is null or no event has wmaInfo.eventId.
        val selectedEvent = viewModel.events().wmaEvents.orEmpty()
            .firstOrNull { it.id == wmaInfo.eventId }
        viewModel.selectedEvent = selectedEvent
        binding = SpinnerListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.setOnClickListener { parentFragmentManager.popBackStack() }
        lifecycleScope.launch {
            // loadGroupMembers reads binding, which onCreateView sets, so it can only start once
            // the view exists.
            loadGroupMembers()
        }
        val spinnerAdapter = CodeTableSpinnerAdapter(requireContext(), true)
        val customers = dataManager.getCustomers().toFilteredListCodeTable { customer ->
            // Checked in: the customer has a WMA event with no check-out yet.
            dataManager.getCustomerWMAEvent(customer.id).any { it.checkOutDate == null }
        }.toMutableList()
        if (customers.isNotEmpty()) {
            binding.apply {
                // The empty value at index 0 is the no-choice entry. With three checked-in
                // customers the spinner holds four items, and leaving index 0 selected makes the
                // confirm button treat the check-in as a group.
                customers.add(0, CodeTableValue())
                spinnerAdapter.setItems(customers)
                spinner.setSelection(0)
                spinner.adapter = spinnerAdapter
                spinner.onItemSelectedListener =
                    SpinnerSelectionListener(spinnerAdapter, spinner, this@GroupWMACheckInFragment)
            }
        } else {
            // With nobody to choose, the spinner and its title are hidden, and the confirm button
            // then counts the check-in as a group check-in.
            binding.spinner.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
        // The member lookup adds license holders found by their details to the list.
        binding.root.findViewById<View>(R.id.textView5).setOnClickListener {
            NotificationFragment().also { it.groupCheckInViewModel = viewModel }.show(parentFragmentManager, "memberLookup")
        }
        // The text is null, and so the button is blank, when config or its WMA settings are
        // absent.
        binding.secondButton.text = config?.wmaEventsSettings?.checkInVerb
        binding.secondButton.setOnClickListener {
            showConfirmationDialog(
                isGroup = binding.spinner.visibility == View.GONE || binding.spinner.selectedItemPosition == 0
            )
        }
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed. Loading
        // shows the activity's progress indicator, and both Success and Error hide it.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Loading -> {
                    Log.d("WMA", "Loading fragment group wma")
                    mainActivity.showProgress()
                }
                is Success -> {
                    Log.d("WMA", "Success fragment group wma")
                    mainActivity.hideProgress()
                    lifecycleScope.launch { GroupCustomersLoader(state.isGroup, this@GroupWMACheckInFragment).load() }
                }
                is Error -> {
                    Log.e("WMA", "Error fragment group wma")
                    mainActivity.hideProgress()
                    mainActivity.showErrorDialog("Error", state.exception.message, false)
                }
            }
        }
    }

    suspend fun loadGroupMembers() {
        val recyclerView = binding.listView
        recyclerView.addItemDecoration(PageItemDecoration(requireContext()))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = ScreenItemAdapter(viewModel)
        // Handing the adapter to the view model means both work on the same adapter instance.
        viewModel.adapter = adapter
        val members = ArrayList<CustomerRecord>()
        // The customer named by wmaInfo.customerId becomes the first row, marked primary and
        // already checked in. If the lookup or the conversion yields null, the list starts empty.
        dataManager.getCustomerByID(wmaInfo.customerId)
            ?.toGroupCheckInCustomer(dataManager)?.apply {
                this.isPrimary = true
                this.isCheckedIn = true
                members.add(this)
            }
        adapter.updateWithDiff(members)
        recyclerView.adapter = adapter
        // Later member lists from the view model are merged into this first list.
        viewModel.customersLiveData.observe(viewLifecycleOwner) {
            adapter.updateWithDiff(it)
        }
    }

    /**
     * Opens the check-in form for the event with the group (or the customer alone) going along.
     */
    fun showWmaInfo() {
        // This dialog is popped off the back stack before the form is added in its place.
        parentFragmentManager.popBackStack()
        val form = HarvestFormFragment()
        form.arguments = Bundle().apply {
            // formConfig and wmaInfo must have been set in onCreate. The form receives the WMA
            // info under a different key, wmaFormInfo.
            putInt("form", formConfig.formId)
            putParcelable("wmaFormInfo", wmaInfo)
        }
        mainActivity.addFragment(form, null, true)
    }

    fun showConfirmationDialog(isGroup: Boolean) {
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
        builder.setTitle("Confirmation")
        var message = if (isGroup)
            "You are about to check in as a group with the following members: "
        else
            "You are about to check in as an individual under : "
        // Each member name goes on its own line, so members A and B give the header, then A, then
        // B. A null member list leaves only the header.
        viewModel.members()?.map { it.name }?.forEach { message = "$message\n$it" }
        builder.setMessage(message)
        builder.setPositiveButton("Ok") { _, _ ->
            viewModel.checkInCheckedInCustomers(isGroup)
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
