package app.customerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.binding.LicenseLookupBinding
import app.callbacks.ChangeObserver
import app.callbacks4.FragmentComponent
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel
import com.talderix.gooutdoors.services.BiometricService
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import kotlinx.coroutines.launch
import session.customerIdPageArg

/**
 * Fragment for looking up a license.
 */
class LicenseLookupFragment2 : BaseFragment(), LicenseLookupPresenter {

    lateinit var binding: LicenseLookupBinding

    override val viewModel: LicenseLookupViewModel by activityViewModels()

    /** The biometric sign-in state, the app's BiometricService. */
    override val state: BiometricService
        get() = (generatedComponent() as FragmentComponent).singletonComponent.notificationService.get() as BiometricService

    private val mainActivity: MainActivity
        get() = activity as MainActivity

    override suspend fun biometricLogin(token: Token) {
        state.biometricCustomer?.let { dataManager.setPrimaryUser(it.id, token) }
    }

    override fun finishLookup() {
        navigateToUserProfile()
    }

    /** Shows the lookup's message (the full-SSN or no-customer text). */
    fun setDefaultMessage(message: String?) {
        binding.messageText.text = message
    }

    /** A customer was found: the progress shows while its licences load. */
    fun showProgress(found: Boolean) {
        showLoader(found)
    }

    fun showLoader(isLoading: Boolean) {
        if (isLoading) mainActivity.showProgress() else mainActivity.hideProgress()
    }

    fun showError(message: String?) {
        if (!message.isNullOrEmpty()) {
            mainActivity.showErrorDialog("Error", message, false)
        }
    }

    /** The lookup failed on the server: its error message is shown. */
    fun showError(error: Boolean) {
        if (error) {
            showLoader(false)
            mainActivity.showErrorDialog("Server Error", config?.goOutdoorsLicenseSettings?.serverErrorMsg ?: "", false)
        }
    }

    /** The lookup timed out on the server: the timeout message is shown. */
    fun lookupLicense(timedOut: Boolean) {
        if (timedOut) {
            showLoader(false)
            mainActivity.showErrorDialog("Timeout Error", config?.goOutdoorsLicenseSettings?.serverTimeoutMsg ?: "", false)
        }
    }


    /**
     * The lookup form's button: a complete form is looked up (LicenseApi.getCustomerId); otherwise
     * its errors are shown.
     */
    fun lookupCustomer() {
        val form = binding.customerLookupView1
        if (form.canSubmit()) {
            form.customerLookupRequest?.let { viewModel.lookupLicense(dataSyncService, it) }
        } else {
            mainActivity.showValidationErrors(form.errors.lines().filter { it.isNotEmpty() })
        }
    }

    /** Several customers matched: the full-SSN step asks for the number and sends [request] again. */
    fun showFullSSNStep(request: CustomerLookupRequest) {
        LicenseLookupFragment().apply { arguments = Bundle().apply { putParcelable("request", request) } }
            .show(childFragmentManager, "FullSSNStep")
    }

    fun navigateToUserProfile()
    {
        // This uses the configured page whose pageClass matches the license settings' userPage. If
        // there is none, it falls back to the customer list for the biometric customer, and if
        // that is null nothing navigates.
        val userPage = config?.pages?.firstOrNull { it.pageClass == config?.goOutdoorsLicenseSettings?.userPage }
        logAnalyticsEvent("user_synced_profile")
        if (userPage != null)
        {
            (activity as MainActivity).changePage(userPage)
        }
        else
        {
            state.biometricCustomer?.let { customer ->
                val fragment = LicenseListFragment()
                val bundle = Bundle()
                // The customer list receives the customer id under the "cid" key.
                bundle.putInt("cid", customer.id)
                fragment.arguments = bundle
                (activity as MainActivity).replaceFragment(fragment, null, true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is shared with the activity, so results from an earlier lookup would
        // otherwise still be there and be replayed to the new observers.
        viewModel.lookupMessage.value = ""
        viewModel.lookupLoading.value = false
        viewModel.lookupResult.value = null
        viewModel.lookupFound.value = false
        viewModel.customer = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LicenseLookupBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Bindings and observers follow the view lifecycle, so they stop when the view is
        // destroyed even if the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner

        logAnalyticsEvent("user_sync_view_opened")

        binding.close.setOnClickListener {
            navigateToUserProfile()
        }

        viewModel.lookupMessage.observe(viewLifecycleOwner, ChangeObserver { message -> setDefaultMessage(message) })
        viewModel.lookupFound.observe(viewLifecycleOwner, ChangeObserver { found -> showProgress(found) })
        // Only a true result starts the data load. False sets the error message instead; null (no lookup yet) does nothing.
        viewModel.lookupResult.observe(viewLifecycleOwner, ChangeObserver {
            if (it == true)
                mainActivity.startDataLoad()
            else if (it == false) {
                viewModel.errorMessage.value = "Scan Error Code (0,2)"
            }
        })

        viewModel.lookupLoading.observe(viewLifecycleOwner, ChangeObserver { isLoading -> showLoader(isLoading) })
        // The lookup form; the full-SSN step's own fields belong to LicenseLookupFragment.
        binding.passwordField.visibility = View.GONE
        binding.showPasswordButton.visibility = View.GONE
        binding.hidePasswordButton.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.lookupButton.setOnClickListener { lookupCustomer() }
        viewModel.fullSSNRequest.observe(viewLifecycleOwner, ChangeObserver { request ->
            if (request != null) {
                viewModel.fullSSNRequest.value = null
                showFullSSNStep(request)
            }
            Unit
        })
        // The found customer's sync (tag APIWorker_LicenseLookupTag) has ended: the lookup is done.
        viewModel.lookupStatus.observe(viewLifecycleOwner, ChangeObserver { status ->
            val customer = viewModel.customer
            if (status == ServiceStatus.Complete && customer != null) {
                viewModel.customer = null
                showLoader(false)
                lifecycleScope.launch {
                    // The first licence holder on the device becomes its primary user, whose page opens.
                    if (dataManager.getPrimaryUser() == null) dataManager.setPrimaryUser(customer.id)
                    customerIdPageArg = customer.id
                    finishLookup()
                }
            }
            Unit
        })
        // Repeating the same error text does not show it again until the text changes.
        viewModel.errorMessage.distinctUntilChanged().observe(viewLifecycleOwner, ChangeObserver { showError(it) })
        viewModel.lookupSubmitted.observe(viewLifecycleOwner, ChangeObserver { lookupLicense(it) })
        viewModel.lookupError.observe(viewLifecycleOwner, ChangeObserver { errorText -> showError(errorText) })
        // This is tied to the fragment's lifecycle rather than the view's, so it keeps running
        // after the view is destroyed.
        lifecycleScope.launch {
            dataSyncService.getFlow(viewModel.lookupStatus, "APIWorker_LicenseLookupTag")
        }
        return binding.root
    }
}
