/*
 * Bottom sheet of actions for one customer. onCreate loads the customer named by the "cid"
 * argument into the view model, and onViewCreated gives the list that view model and observes its
 * selectedItem. showHfDetails and profileAction both lead to handleAction, which runs one branch
 * per CustomerAction. Most branches open alert dialogs through showAlertDialog and many dismiss
 * the sheet. headerText and messageText are shared state: the primary-user and biometric branches
 * set them before passing showDefaultDoneDialog as the completion callback, which reads them to
 * build the result dialog.
 */
package app.customerprofile

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CustomerAction
import com.talderix.gooutdoors.models.Hf
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.modules.profiles.viewmodels.CustomerViewBottomSheetDialogViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import app.ui.adapters.CustomerSelectListener
import app.binding.FragmentCustomerViewSheetBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.callbacks2.ActionInvoker
import app.ui2.BaseInjectedFragment
import kotlinx.coroutines.launch
import com.talderix.gooutdoors.MainApplication

class CustomerViewBottomSheetFragment : BaseInjectedFragment() {
    /**
     * Assigned in onCreateView, where binding!! cannot fail because the value was just set.
     */
    private var binding: FragmentCustomerViewSheetBinding? = null
    /**
     * Read anew on each access by casting the host activity, so it throws if the fragment is
     * detached or hosted elsewhere.
     */
    private val licenseService: LicenseService
        get() = (requireActivity() as MainActivity).licenseService
    /**
     * Set by an action before work whose callback runs showDefaultDoneDialog; messageText is then
     * appended after the customer's full name.
     */
    private var headerText: String = ""
    private var messageText: String = ""

    private val viewModelFactory = FragmentVmFactory(this, 1)
    /**
     * Scoped to this fragment and holds the customer that loadArguments finds.
     */
    val viewModel: CustomerViewBottomSheetDialogViewModel by viewModels()
    
    fun showAlertDialog(
        header: String,
        messageText: String? = null,
        posButton: String = "Ok",
        negText: String? = null,
        posAction: (() -> Unit)? = null,
        negAction: UserDeleteDialogAction? = null,
        view: View? = null
    ) {
        val builder =
            AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
        messageText?.let {
            builder.setMessage(it)
        }
        // Tapping outside or pressing back closes the dialog.
        val cancelable = true
        builder.setCancelable(cancelable)

        // The builder only gets the button labels. posAction and negAction go to
        // DialogShowListener below, which is set as the show listener before show() so it runs
        // when the dialog appears.
        builder.setPositiveButton(posButton, null)
        negText?.let {
            builder.setNegativeButton(it, null)
        }

        view?.let {
            builder.setView(it)
        }
        val alertDialog = builder.create()

        alertDialog.setTitle(header)
        val showListener = DialogShowListener(alertDialog, posAction, negAction)

        alertDialog.setOnShowListener(showListener)

        alertDialog.show()
    }
    
    /** Starts the action of the sheet item picked. */
    suspend fun showHfDetails(hf: Hf) = handleAction(hf.action)

    suspend fun handleAction(action: CustomerAction) {

        when (action) {
            CustomerAction.DELETE -> {
                // Only a confirmation dialog opens here and the sheet stays open. The Yes action
                // carries code 0 and the No action code 1, both with this fragment.
                logAnalyticsEvent("user_delete")
                
                val dialogAction =
                    UserDeleteDialogAction(
                        this,
                        0
                    )
                val cancelDialogAction =
                    UserDeleteDialogAction(
                        this,
                        1
                    )

                // Uses a safe call, so if no customer has loaded the template prints null in place
                // of the name.
                val message = "\"This will remove ${viewModel.customer?.fullName()} from the app and all their licenses from your device\""
                showAlertDialog(
                    "Are you sure?",
                    message,
                    "Yes",
                    "No",
                    dialogAction,
                    cancelDialogAction
                )
            }
            CustomerAction.RENAME -> {
                // A one-line plain text field, built in code and placed in the dialog as its
                // custom view.
                val input = EditText(context)
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                input.hint = "Name"
                input.layoutParams = lp
                input.setTextColor(Color.BLACK)
                input.setHintTextColor(Color.GRAY)
                input.inputType = InputType.TYPE_CLASS_TEXT
                input.maxLines = 1
                input.setSingleLine(true)


                showAlertDialog(
                    "Change License Name",
                    null,
                    "Submit",
                    null,
                    { ActionInvoker(9, input, this)(); dismiss() },
                    view = input
                )
                // The sheet stays until Submit is answered (ActionInvoker 9 answers through it), then
                // is dismissed.
            }
            CustomerAction.QR_CODE -> {
                logAnalyticsEvent("user_qrcode_tapped")
                // Nothing opens when no customer is loaded, yet the sheet is still dismissed
                // below.
                viewModel.customer?.let { customer ->
                    var cid = customer.id?.toString()


                    cid?.let { id ->
                        if (config?.goOutdoorsLicenseSettings?.encryptQRCode == true) {
                            cid = coreService.encryptBarCode(
                                id,
                                config?.goOutdoorsLicenseSettings?.encryptionFormat
                            )
                        }

                        val cuspage = Page().apply {
                            pageClass = "GoOutdoorsCustomerQRCodePage"
                            type=2
                        }
                        
                        val name = viewModel.customer?.fullName()


                        // Navigation happens only if the customer has a full name.
                        name?.let {
                            (activity as MainActivity).changeFragment(
                                CustomerDetailFragment().apply {
                                    arguments = Bundle().also { bundle ->
                                        bundle.putString("cid", cid)
                                        bundle.putString("customerName", name)
                                    }
                                },
                                cuspage,
                                true
                            )
                        }
                    }
                }
                // Runs on every path of this branch, even when nothing was opened.
                dismiss()
            }
            CustomerAction.PRIMARY_USER -> {
                context?.let { logAnalyticsEvent("user_primary_tapped") }
                // Set before setPrimaryUser because its callback, showDefaultDoneDialog, reads
                // them; the result reads "<full name> has been set as the primary user." under the
                // title Primary User.
                headerText = "Primary User"
                messageText = "has been set as the primary user."
               val customer = viewModel.customer
                // Without a loaded customer nothing happens and the sheet stays open.
                if (customer != null) {
                    licenseService.setPrimaryUser(
                        customer,
                        viewModelFactory,
                        this
                    ) { this.showDefaultDoneDialog() }
                }
            }
            CustomerAction.PRIMARY_HARDCARD -> {
               val customer = viewModel.customer
                if (customer != null) {
                    // The returned flag picks the title: true gives "Primary Hard Card Updated
                    // Successfully", false "... Unsuccessfully". The sheet is dismissed either
                    // way.
                    val updated =
                        dataManager.setDefaultHardCardCustomer(customer.id)
                    showAlertDialog("Primary Hard Card Updated ${if (updated) "Successfully" else "Unsuccessfully"}")
                    dismiss()
                }else{
                    dismiss()
                }
            }
            CustomerAction.BIOMETRIC_SAVE -> {
               val customer = viewModel.customer
                // All three checks must hold; otherwise nothing happens and the sheet stays open.
                if (customer != null && customer.isPrimaryUser && licenseService.isBiometricSupported) {
                    licenseService.setBiometricCustomer(viewModel.customer)
                    headerText = "Biometrics Saved"
                    messageText = "now has biometrics saved"
                    licenseService.displayBiometricDialog(
                        viewModelFactory,
                        "Enable biometrics to quickly log into your Go Outdoors account next time!",
                        this
                    ) { showDefaultDoneDialog() }
                }
            }
            CustomerAction.CLOSE -> {
                this.dismiss()
                // Logging needs the application initialized and shouldLogData true; a new
                // AppDataManager is built for each check.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("CustomerViewBottomSheetDialogFragment", "Not implemented feature")
                }
            }
        }
    }

    /** Loads the customer of the sheet; an unknown id leaves the sheet without a customer. */
    suspend fun loadArguments(customerId: Int) {
        dataManager.getCustomerByID(customerId)?.let { customer ->
            viewModel.customer = customer
            // customerName is observable, so views following it update once loading finishes.
            viewModel.customerName.value = customer.fullName()
        }
    }

    /** Tells that the action set up in headerText and messageText is done, and closes the sheet. */
    fun showDefaultDoneDialog() {
        // Shown before dismiss, since showAlertDialog calls requireContext.
        showAlertDialog(headerText, "${viewModel.customer.fullName()} $messageText")
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when "cid" is absent, and then no customer is found unless one has
            // id 0.
            val id = it.getInt("cid")
            // Loading is asynchronous, so the customer can still be null when an action runs; the
            // branches above check for that.
            lifecycleScope.launch {
                loadArguments(id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCustomerViewSheetBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

       (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The adapter gets the same view model whose selectedItem is observed below.
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = CustomerSelectListener(viewModel)
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed.
        viewModel.selectedItem.observe(
            viewLifecycleOwner,
            ChangeObserver(24, ActionHandler(20, this))
        )
    }
}
