/*
 * Shows one customer's license screen: a QR code for the customer, header fields, buttons driven
 * by the config's license settings, and tabbed lists of licenses, blinds, hunts, day passes,
 * reservations, vessels and award permits. onCreateView puts the customer id into
 * viewModel.selectedIndex, fills the header and wires the observers, and onViewCreated attaches
 * the RecyclerView. onResume and each setIsDirty(true) while a view exists rerun getListItemsInfo,
 * which reads the stored lists for that id from dataManager and pushes them into the view model's
 * LiveData and adapters. A finished sync status, a non-null license note and any license error
 * each end in setIsDirty(true). State lives in the fragment-scoped view model and outlives the
 * view, while the binding is in use only between onCreateView and onDestroyView.
 */
package app.customerprofile

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.PageFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.LicenseFilters
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.LicenseUtils
import kotlin.jvm.internal.Ref
import app.binding.FragmentLicenseViewBinding
import app.pages.PageItemDecoration
import formatting.formatDate
import kotlinx.coroutines.launch
import session.customerIdPageArg
import java.net.UnknownHostException

class LicenseViewFragment : PageFragment() {

    /**
     * Scoped to the fragment rather than its view, so licenseImage, selectedIndex and the adapters
     * survive the view being destroyed and recreated; onCreateView reuses licenseImage when it is
     * already set.
     */
    val viewModel: LicenseViewViewModel by viewModels()
    /**
     * Set in onCreateView; every method that reads it (getListItemsInfo, setupBarcodeDialog, the
     * observers) runs after that, and setIsDirty checks view before reloading.
     */
    private lateinit var binding: FragmentLicenseViewBinding
    private val encryptionHelper by lazy { encryptionService }


    /**
     * Offline, shows an error dialog and appends the last sync date only when the customer has
     * one. Online, asks dataSyncService to sync items for the customer in selectedIndex; nothing
     * is requested when the config has no goOutdoorsLicenseSettings. The swipe spinner is stopped
     * later by onLicenseSyncStatus or the licenseNote observer, not here.
     */
    fun syncLicenses() {
        if ((activity as MainActivity).isNetworkAvailable().not()) {
            val updateDate =
                if (viewModel.licenseImage.value?.lastSyncDate == null) ""
                else {
                    " This license list is saved from your last load on " + viewModel.licenseImage.value?.lastSyncDate
                }
            (activity as MainActivity).showErrorDialog(
                title = "No Internet Connection",
                "Sorry this feature requires an internet connection." + updateDate,
                false
            )
        } else {
            config?.goOutdoorsLicenseSettings?.let {
                dataSyncService.syncItemsOnRequest(
                    goOutdoorsLicenseSettings = it,
                    cid = viewModel.selectedIndex,
                    true,
                    "APIWorker_LicenseSync"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_license_view,
            container,
            false
        )
        binding.viewModel = viewModel
        // config!! means a null config throws here, before any view is returned.
        binding.licenseTabView.setConfig(config!!)
        binding.lifecycleOwner = viewLifecycleOwner
        // Only when arguments exist: a customerId of 0 falls back to customerIdPageArg, which is
        // skipped if null. Any other non-null customerId becomes selectedIndex, and a null
        // customerId keeps the index already in the view model. loadCustomer is then launched with
        // that index set.
        arguments?.let {
            when {
                customerId != null && customerId?.toInt() == 0 -> {
                    customerIdPageArg?.let { viewModel.selectedIndex = it.toInt() }
                }

                customerId != null -> {
                    viewModel.selectedIndex = customerId!!.toInt()
                }
            }
            lifecycleScope.launch {
                loadCustomer()
            }
        }

        // QR code dialog
        var qrCodeText = viewModel.selectedIndex.toString()
        // The QR text is the selected id as a string, e.g. selectedIndex 1234 gives "1234",
        // replaced by encryptBarCode's output when the settings ask for encryption. The click
        // listener below captures this value.
        if (config?.goOutdoorsLicenseSettings?.encryptQRCode == true)
            qrCodeText = encryptionService.encryptBarCode(
                qrCodeText,
                config?.goOutdoorsLicenseSettings?.encryptionFormat
            )

        // generateQrCode may return null, and setImageBitmap(null) leaves the image empty;
        // setupBarcodeDialog may later replace it with an Alt# code.
        val bitmapOrNull = appUtils.generateQrCode(qrCodeText)
        binding.qrCodeImage.setImageBitmap(bitmapOrNull)


        binding.qrCodeImage.setOnClickListener {

            setShowQrDialog(qr = qrCodeText)
        }

        // Passes "mid" 0 to the dashboard, whereas the report button's Dashboard route passes
        // report.moduleID.
        binding.profileButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_licenseViewFragment_to_customerProfileDashboardFragment,
                bundleOf(
                    "mid" to 0
                )
            )
        }

        binding.licenseButton.setOnClickListener {
            findNavController().navigate(
                R.id.action_licenseViewFragment_to_editLicenseFragment
            )
        }


        // Checked once per view: the button is wired only if the config enables it and the network
        // is up now. Otherwise it is hidden and is not shown again if the connection returns
        // later.
        if (config?.goOutdoorsLicenseSettings?.showViewProfileButton == true &&
            (activity as MainActivity).isNetworkAvailable()
        ) {

            binding.viewProfileButton.setOnClickListener {
                findNavController().navigate(
                    R.id.action_licenseViewFragment_to_viewProfileFragment
                )
            }
            config?.goOutdoorsLicenseSettings?.viewProfileButtonVerbiage?.let { binding.viewProfileButton.text = it }

        } else binding.viewProfileButton.visibility = View.GONE


        binding.autoRenewButton.text = config?.goOutdoorsLicenseSettings?.autoRenew?.licenseButtonTitle

        if (config?.goOutdoorsLicenseSettings?.autoRenew?.displayLicenseButton == true
            && (activity as MainActivity).isNetworkAvailable()
        ) {

            // Reads licenseImage as it stands before the assignment below. When it is still null,
            // both comparisons are false and the button is hidden; a recreated view with a
            // non-land-owner customer whose checkBiometric() is true keeps it.
            if (viewModel.licenseImage.value?.isLandOwner == false && viewModel.licenseImage.value?.checkBiometric() == true)
                binding.autoRenewButton.setOnClickListener {

                    findNavController().navigate(LicenseViewFragmentDirections.actionLicenseViewFragmentToSearchLicenseFrag())
                }

            else binding.autoRenewButton.visibility =
                View.GONE // hidden for land owners and users without biometrics


        } else binding.autoRenewButton.visibility = View.GONE


        // Each customer posted to barcodeCustomer reruns setupBarcodeDialog, which may swap the QR
        // image and the button texts.
        viewModel.barcodeCustomer.observe(
            viewLifecycleOwner,
        ) { customer ->
            setupBarcodeDialog(customer)
        }


        // An existing view-model customer wins over the primary user, so a recreated view keeps
        // showing the same customer.
        val currentCustomer = viewModel.licenseImage.value ?: dataManager.getPrimaryUser()

        if (currentCustomer != null) {
            viewModel.apply {
                licenseImage.value = currentCustomer
                licenseNumber.value = currentCustomer.fullName()

                // E.g. a customerIdLabel of "Customer ID" and id 42 give "Customer ID: 42".
                licenseName.value = "${config?.generalSettings?.customerIdLabel}: ${currentCustomer.id}"
                licenseDate.value = "Date Of Birth: ${formatDate(currentCustomer.birthDate)}"
                // config!! here and below requires a config whenever a customer is found.
                licenseStatus.value =
                    licenseImage.value?.getHunterStringFormatted(config!!)
                licenseType.value =
                    licenseImage.value?.getBoaterStringFormatted(config!!)
            }
        }
        // Null kinds are ignored; others reach setupWaterfowlCustomer, which sets the header's
        // edit controls.
        viewModel.licenseKind.observe(viewLifecycleOwner) { customer ->
            if (customer != null)
                setupWaterfowlCustomer(customer)
        }
        (activity as MainActivity).statusMonitor.status.distinctUntilChanged().observe(
            viewLifecycleOwner
        ) {
            // distinctUntilChanged means the sync bar is updated only when the status changes,
            // e.g. false followed by false shows retry once.
            visPopupContainerFragment(it)
        }

        // A non-null note marks the lists stale and stops the swipe spinner; a null note changes
        // nothing.
        viewModel.licenseNote.observe(viewLifecycleOwner) {
            if (it != null) {
                setIsDirty(true)
                binding.swipeRefresh.isRefreshing = false
            }

        }
        (activity as MainActivity).setOrientation(true, viewModel.selectedIndex)


        // distinctUntilChanged drops a repeat of the same error object. Every other emission ends
        // in setIsDirty(true) below, so the stored lists are reloaded whatever the error was.
        viewModel.licenseError.distinctUntilChanged().observe(viewLifecycleOwner) {
            // Network errors and other errors get different messages
            when (it) {
                is UnknownHostException -> {
                    // The no-internet dialog appears only when errorCount is exactly 2; a first or
                    // a third failure shows nothing.
                    if (viewModel.errorCount.value == 2)
                        (activity as MainActivity).showErrorDialog(
                            "Sorry No Internet",
                            "We were not able to load your licenses at this time. Please try to save and refresh."
                        )
                }

                is Exception -> {

                    // Any other exception shows its dialog 100 ms later, posted to the main
                    // looper.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (activity as MainActivity).showErrorDialog(
                            "Error syncing licenses or there may be no licenses to display.",
                            "We were not able to load your licenses at this time. Please try to save and refresh."
                        )
                    }, 100)

                }
            }
            setIsDirty(true)
        }

        // syncLicenseList runs in lifecycleScope, which is tied to the fragment's lifecycle rather
        // than the view's.
        lifecycleScope.launch {
            syncLicenseList()
        }
        // Pull-to-refresh only requests a sync; the spinner is stopped by onLicenseSyncStatus or
        // the licenseNote observer.
        binding.swipeRefresh.setOnRefreshListener {
            syncLicenses()
        }


        // Report button setup
        config?.goOutdoorsLicenseSettings?.report?.let { report ->

            binding.reportButton.apply {

                // Visibility is only ever raised here; with buttonDisplay false the button keeps
                // the visibility from the layout.
                if (report.buttonDisplay) visibility = View.VISIBLE

                text = report.buttonTitle
                setOnClickListener {

                    if (isNetworkAvailable()) {
                        // Disabled before navigating, so further taps do nothing for the rest of
                        // this view.
                        isEnabled = false
                        // "Report" opens the URL report screen when formType is "url" and the
                        // report form otherwise, both with the report as a parcelable. "Dashboard"
                        // opens the dashboard with report.moduleID as "mid". Any other value
                        // navigates nowhere.
                        when (report.screenRef) {
                            "Report" -> {
                                if (report.formType == "url")
                                    findNavController().navigate(
                                        R.id.action_licenseViewFragment_to_fragmentReport,
                                        Bundle().apply {
                                            putParcelable("report", report)
                                        }
                                    )
                                else
                                    findNavController().navigate(
                                        R.id.reportFormFragment,
                                        Bundle().apply {
                                            putParcelable("report", report)
                                        }
                                    )
                            }

                            "Dashboard" -> {
                                findNavController().navigate(
                                    R.id.customerProfileDashboardFragment,
                                    Bundle().apply {
                                        putInt("mid", report.moduleID)
                                    }
                                )
                            }
                        }
                    } else {
                        // Same offline dialog as in syncLicenses, including the last sync date
                        // when known.
                        val updateDate =
                            if (viewModel.licenseImage.value?.lastSyncDate == null) ""
                            else {
                                " This license list is saved from your last load on " + viewModel.licenseImage.value?.lastSyncDate
                            }
                        (activity as MainActivity).showErrorDialog(
                            title = "No Internet Connection",
                            "Sorry this feature requires an internet connection." + updateDate,
                            false
                        )
                    }
                }
            }
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        // The lists are read from storage again each time the fragment resumes.
        getListItemsInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // selectedIndex is stored under "customerId" before the superclass saves its state.
        outState.putInt("customerId", viewModel.selectedIndex)
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.licenseRecyclerView.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        // licenseAdapter is the starting adapter; a tab selection below swaps in
        // viewModel.adapterFor(type).
        binding.licenseRecyclerView.adapter = viewModel.licenseAdapter

        val horizontalDecoration = PageItemDecoration(
            requireContext()
        )

        binding.licenseRecyclerView.addItemDecoration(horizontalDecoration)
        binding.licenseTabView.onTabSelected = { type -> binding.licenseRecyclerView.adapter = viewModel.adapterFor(type) }
        // Statuses from viewModel.lifecycleOwner go to onLicenseSyncStatus, and each selected hunt
        // application goes to onHuntApplicationSelected.
        viewModel.lifecycleOwner.observe(viewLifecycleOwner) { status -> onLicenseSyncStatus(status) }
        viewModel.selectedHuntApplication.observe(viewLifecycleOwner) { application -> onHuntApplicationSelected(application) }
    }

    /**
     * Builds the main license list as a pipeline. Active licenses lose waterfowl, then LEQ, then
     * day licenses, each step only when its feature is on, and the result is then sorted. The side
     * lists (blinds, hunts, day passes, reservations, vessels, permits) are filled along the way
     * for the other tabs.
     */
    private fun getListItemsInfo() {

        // Logs only when the application is initialized and shouldLogData allows it.
        if (MainApplication.isInitialized() &&
            AppDataManager(MainApplication.instance).shouldLogData()
        ) {
            Log.i("LicenseViewFragment", "Refresh Customer called")
        }

        binding.licenseTabView.refresh()
        // Without a customer in licenseImage nothing is reloaded, and all lists keep their
        // previous values.
        if (viewModel.licenseImage.value != null) {

            val licenseList =
                dataManager.getCustomerLicenseByCID(viewModel.selectedIndex)
                    .getActiveLicenses(config)


            // Waterfowl blinds are listed separately
            val fetchWaterfowlBlindList =
                dataManager.getWaterFowlBlindsByCID(viewModel.selectedIndex)

            val fetchLEQBlindList =
                dataManager.getCustomerLicenseLEQbyCID(viewModel.selectedIndex)

            val fetchDerbys =
                dataManager.getCustomerLicenseDayByCID(viewModel.selectedIndex)

            // Waterfowl licenses leave the main list only when the config has the
            // CustomerWaterfowlBlinds module and the customer has at least one blind. In every
            // other case, including a null module list, the list passes through unchanged and
            // waterfowlBlinds is not updated.
            val licenseList1 = config?.module?.let { module ->
                if (module.any { it.moduleId == ModuleId.CustomerWaterfowlBlinds }
                ) {

                    if (fetchWaterfowlBlindList.isNotEmpty()) {
                        viewModel.waterfowlBlinds.value = fetchWaterfowlBlindList
                        viewModel.waterfowlBlindAdapter?.notifyDataSetChanged()
                        LicenseFilters.getNonWaterfowlLicenses(
                        licenseList
                        )
                    } else licenseList

                } else licenseList


            } ?: licenseList


            // With the hunts segment enabled, the LEQ records fill huntLicenses even when empty,
            // and the main list becomes getNonLEQLicenses's result. When it is disabled, the list
            // passes through unchanged.
            val licenseList2 =
                if (config?.goOutdoorsLicenseSettings?.segmentedControl?.hunts?.enabled == true) {
                    viewModel.huntLicenses.value = fetchLEQBlindList
                    viewModel.huntLicenseAdapter?.notifyDataSetChanged()
                    LicenseFilters.getNonLEQLicenses(
                    licenseList1)
                } else licenseList1

            // The same pattern applies to day passes, with config also passed to
            // getNonDayLicenses.
            val licenseList3 =
                if (config?.goOutdoorsLicenseSettings?.segmentedControl?.dayPasses?.enabled == true) {
                    viewModel.dayLicenses.value = fetchDerbys
                    viewModel.dayLicenseAdapter?.notifyDataSetChanged()
                    LicenseFilters.getNonDayLicenses(
                    licenseList2, config
                    )
                } else licenseList2


            // Reservations
            var reservationModalList: List<ReservationModal>? = emptyList()
            // Reservations are read only when the config enables them. A null result leaves
            // listOfReservations as it was, though the adapter is still notified.
            config?.reservations?.let {
                if (it.enablement) {
                    reservationModalList =
                        dataManager.getFilteredReservations(viewModel.selectedIndex)

                    reservationModalList?.let {
                        viewModel.listOfReservations.value = it
                    }

                    viewModel.reservationAdapter?.notifyDataSetChanged()
                }
            }
            // Sorted newest orderDate first when showOrderDate is set, otherwise by ascending
            // licenseDescription; e.g. order dates 3 and 5 come out as 5 then 3.
            var updatedList =
                if (config?.goOutdoorsLicenseSettings?.showOrderDate == true) licenseList3.sortedByDescending ({it.orderDate}) else
                    licenseList3.sortedBy { it.licenseDescription }
            viewModel.licenses.value = updatedList
            viewModel.licenseAdapter?.notifyDataSetChanged()

            // Vessels
            val vesselList = dataManager.getVesselsByCid(viewModel.selectedIndex)
            // Vessels, and award permits below, are only set when non-empty, so an empty read
            // keeps whatever list was shown before.
            if (vesselList.isNotEmpty()) {
                viewModel.vessels.value = vesselList
                viewModel.vesselAdapter?.notifyDataSetChanged()
            }

            // Hunt applications
            val awardPermitList = dataManager.getCustomerAwardPermitByCID(viewModel.selectedIndex)
            if (awardPermitList.isNotEmpty()) {
                viewModel.awardPermits.value = awardPermitList
                viewModel.awardPermitAdapter?.notifyDataSetChanged()
            }
        }

    }



    private fun setupBarcodeDialog(
        customer: Customer,
    ) {

        // A non-empty deed number switches the QR image to an Alt# code and sets the button texts.
        // Otherwise the texts are set and, for land owners, button visibility follows the
        // formatted strings.
        if (customer.getDeedNumberFormatted(config!!).isNotEmpty()) {

            binding.profileButton.text = customer.getProfileButtonText(config?.goOutdoorsLicenseSettings?.profileButtonVerbiage)
            binding.licenseButton.text = customer.getLicenseButtonText(config?.goOutdoorsLicenseSettings?.licenseButtonVerbiage)

            // E.g. a deed number text "D-77" gives "Alt# D-77"; with encryption on, the prefix
            // stays plain and only the deed number is encrypted.
            var showAltBarcodeQrCodeText = "Alt# " + customer.getDeedNumberFormatted(config!!)

            if (config?.goOutdoorsLicenseSettings?.encryptQRCode == true)
                showAltBarcodeQrCodeText = "Alt# " + encryptionService.encryptBarCode(
                    customer.getDeedNumberFormatted(config!!),
                    config?.goOutdoorsLicenseSettings?.encryptionFormat
                )
            val altBarcodeOrNull = appUtils.generateQrCode(showAltBarcodeQrCodeText)
            // A null bitmap leaves the customer-id QR from onCreateView in place.
            altBarcodeOrNull?.let {

                binding.qrCodeImage.setImageBitmap(altBarcodeOrNull)


            }

        } else {

            binding.profileButton.text =
                "${customer.getProfileButtonText(config?.goOutdoorsLicenseSettings?.profileButtonVerbiage)}"
            binding.licenseButton.text =
                "${customer.getLicenseButtonText(config?.goOutdoorsLicenseSettings?.licenseButtonVerbiage)}"

            // For land owners, each button shows only if its formatted string is non-empty. A null
            // boater string skips the let and leaves licenseButton's visibility as it was.
            if (customer.isLandOwner) {

                customer.getHunterStringFormatted(config!!).let {
                    binding.profileButton.visibility =
                        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                customer.getBoaterStringFormatted(config!!)?.let {
                    binding.licenseButton.visibility =
                        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                }


            } else {
                binding.profileButton.visibility = View.VISIBLE
                binding.licenseButton.visibility = View.VISIBLE
            }


        }

    }


    // Edit controls are hidden for deleted customers
    private fun setupWaterfowlCustomer(customer: Customer) {


        binding.licenseHeader.visEdit = if (customer.deletedAt != null) View.GONE else View.VISIBLE



    }

    /** The screens the buttons open (see LicenseViewNavigator). */
    fun findNavController() = LicenseViewNavigator(this)

    /** The host activity, resolved on first use (read by ShowHuntAwardRoutine). */
    val encryptionHelperLazy: Lazy<Any?> = lazy { activity }

    /**
     * Exposes dataSyncService under the SyncService type.
     */
    val syncService: SyncService
        get() = dataSyncService

    /**
     * Refers to the LicenseUtils object; generateQrCode is called through it.
     */
    val appUtils = LicenseUtils

    /**
     * Requires the host activity to be a MainActivity; the cast throws otherwise, as do the other
     * activity casts in this class.
     */
    fun isNetworkAvailable(): Boolean = (activity as MainActivity).isNetworkAvailable()

    /** The customer's QR page for qr (the customer id or Alt#, encrypted when the config asks). */
    fun setShowQrDialog(qr: String) {
        // The routine receives a mutable holder whose element starts as qr, and it runs in
        // lifecycleScope.
        val cidRef = Ref.ObjectRef<String>().apply { element = qr }
        lifecycleScope.launch { ShowCustomerQrCodeRoutine(this@LicenseViewFragment, cidRef).show() }
    }

    /** The stored lists changed (a sync ended or failed): they are read again. */
    fun setIsDirty(dirty: Boolean) {
        // Passing false does nothing. The view check keeps a status or note that arrives without a
        // view from reloading into the binding.
        if (dirty && view != null) getListItemsInfo()
    }

    /** Offline, the sync bar tells that the data syncs once the connection is back. */
    fun visPopupContainerFragment(online: Boolean?) {
        // Only an explicit false shows retry; true and null both hide the bar, and a null
        // syncBarView makes either call do nothing.
        if (online == false) dataSyncService.syncBarView?.showRetry() else dataSyncService.syncBarView?.hide()
    }

    /** The award permit's PDF (see ShowHuntAwardRoutine). */
    suspend fun showHuntAward(application: HuntApplication, context: Context?) {
        ShowHuntAwardRoutine(this, application, context).show()
    }

    /** A tapped award permit shows its PDF when online; otherwise a toast tells why not. */
    private fun onHuntApplicationSelected(application: HuntApplication?) {
        application ?: return
        if (isNetworkAvailable()) {
            // The application context is taken before launching, so the routine gets a context
            // that is not the activity.
            val appContext = activity?.applicationContext
            lifecycleScope.launch { showHuntAward(application, appContext) }
        } else {
            Toast.makeText(context, "Not Connected to the Internet", Toast.LENGTH_SHORT).show()
        }
        // Cleared so that tapping the same permit again shows it again.
        viewModel.selectedHuntApplication.value = null
    }

    /** A finished license sync stops the swipe spinner and reloads the lists. */
    private fun onLicenseSyncStatus(status: ServiceStatus?) {
        // Both the clean and the error completion count as finished; any other status leaves the
        // spinner running.
        if (status == ServiceStatus.Complete || status == ServiceStatus.CompleteWithError) {
            binding.swipeRefresh.isRefreshing = false
            setIsDirty(true)
        }
    }

    /**
     * Non-Customer values are ignored. A Customer goes to the typed overload, which Kotlin picks
     * as the more specific one.
     */
    private fun setupWaterfowlCustomer(customer: Any) {
        (customer as? Customer)?.let { setupWaterfowlCustomer(it) }
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives this view; clearing it drops the
        // RecyclerView's registration with the adapter before the view goes away.
        binding.licenseRecyclerView.adapter = null
        super.onDestroyView()
    }
}
