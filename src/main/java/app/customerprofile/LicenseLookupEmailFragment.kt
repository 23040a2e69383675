/*
 * This fragment drives a license lookup by email. onCreate starts collecting the lookup worker's
 * state into viewModel.lookupStatus. onCreateView binds the layout and attaches a
 * LicenseLookupObserver of a separate kind to each view-model LiveData. Those observers toggle
 * progress through emailValid, show messages and error dialogs, and hand a found customer to the
 * biometric service to be made primary user. The LicenseLookupRetryAction callbacks then come back
 * into openUserPage. binding is assigned only in onCreateView, so refreshLookup and the observers
 * need the view to exist first.
 */
package app.customerprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupEmailViewModel
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.SyncService
import app.binding.FragmentLicenseLookupEmailBinding
import app.callbacks.ChangeObserver
import app.harvest.InjectedScreenFragment
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import kotlinx.coroutines.launch

class LicenseLookupEmailFragment : InjectedScreenFragment() {

    val viewModel: LicenseLookupEmailViewModel by viewModels()
    /**
     * Both biometric primary-user calls made by the kind-3 observer receive this same listener
     * instance.
     */
    val primaryUserListener = FragmentVmFactory(this, 3)
    lateinit var binding: FragmentLicenseLookupEmailBinding

    /** The sync service: it syncs the customer found and reports the lookup worker's state. */
    val customerService: SyncService
        get() = (requireActivity() as MainActivity).dataSyncService
    /**
     * Resolved from the host activity on every access: requireActivity throws when the fragment is
     * detached, and the cast fails if the host is not MainActivity.
     */
    val licenseService: LicenseService
        get() = (requireActivity() as MainActivity).licenseService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched on the fragment's lifecycleScope rather than the view's, so collection outlives
        // view recreation and is cancelled only when the fragment is destroyed.
        lifecycleScope.launch { observeApiWorkerContinuation() }
    }

    /**
     * Inflates the layout and sets up UI components and observers.
     * Configures button click listeners and observes changes in ViewModel data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_license_lookup_email, container, false)

        val getViewModel: LicenseLookupEmailViewModel = viewModel
        view = binding.root

        // A missing config, page list or matching page, or a null url, leaves this null and hides
        // the recover-password button.
        val recoverPages: String? = config?.pages?.find { it.name == "RecoverPasswordPage" }?.url
        if (recoverPages != null) {
            binding.recoverPasswordButton.visibility = View.VISIBLE
        } else {
            binding.recoverPasswordButton.visibility = View.GONE
        }

        binding.recoverPasswordButton.setOnClickListener(LicenseClickListener(this, 0))
        binding.lookupButton.setOnClickListener(LicenseClickListener(this, 1))

        // Kind 0 turns emailValid into showing or hiding the activity's progress indicator.
        viewModel.emailValid.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 0)))


        // Observe errorMessage LiveData
        this.viewModel.lookupStatus.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 1)))


        // Observe emailAddress LiveData
        this.viewModel.emailAddress.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 2)))


        // Kind 3 stores the customer id in customerIdPageArg and starts the primary-user flow.
        viewModel.emailSent.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 3)))
        // Kind 4 shows the server-error dialog when emailSending becomes true and then resets the
        // flag.
        this.viewModel.emailSending.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 4)))
        // Kind 5 does the same with the timeout dialog for emailError.
        this.viewModel.emailError.observe(viewLifecycleOwner, ChangeObserver(26, LicenseLookupObserver(this, 5)))
        return view
    }

    /** Runs the lookup again, as a tap on the lookup button does. */
    fun refreshLookup() {
        // Goes through the lookup button's LicenseClickListener, so a refresh follows exactly the
        // path a user tap does.
        binding.lookupButton.performClick()
    }

    /**
     * Navigates to the user profile section of the app.
     */
    fun openUserPage() {
        // Picks the first configured page whose pageClass equals the configured userPage. With no
        // config, the result is null.
        val page: Page? = config?.pages?.firstOrNull { it.pageClass == config?.goOutdoorsLicenseSettings?.userPage }
        // Logged before navigating, even when neither branch below leads anywhere.
        logAnalyticsEvent("user_synced_profile")

        // With no matching page, the fragment falls back to LicenseListFragment only while a
        // biometric customer is pending; otherwise it stays where it is.
        if (page != null) {
            (activity as MainActivity).changePage(page)
        } else {
            val biometricCustomer = biometricService.biometricCustomer
            if (biometricCustomer != null) {
                // Throws IllegalStateException if the pending customer has no id, so no navigation
                // happens in that case.
                checkNotNull(biometricCustomer.id)
                (activity as MainActivity).changeFragment(LicenseListFragment(), null, true)
            }
        }
    }
}
