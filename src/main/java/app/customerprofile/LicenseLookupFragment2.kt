package app.customerprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.binding.LicenseLookupBinding
import app.callbacks.ChangeObserver
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseLookupViewModel
import com.talderix.gooutdoors.utilities.logAnalyticsEvent
import kotlinx.coroutines.launch

/**
 * Fragment for looking up a license.
 */
class LicenseLookupFragment2 : BaseFragment() {

    lateinit var binding: LicenseLookupBinding

    val viewModel: LicenseLookupViewModel by activityViewModels()


    fun navigateToUserProfile()
    {
        // This uses the configured page whose pageClass matches the license settings' userPage. If
        // there is none, it falls back to the customer list for the biometric customer, and if
        // that is null nothing navigates.
        val userPage = config?.pages?.firstOrNull { it.pageClass == config?.goOutdoorsLicenseSettings?.userPage }
        analytics.logEvent("user_synced_profile", emptyMap())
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
        binding = DataBindingUtil.inflate(inflater, R.layout.license_lookup, container, false)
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
        // Only a true result starts the data load. False or null sets the error message instead.
        viewModel.lookupResult.observe(viewLifecycleOwner, ChangeObserver {
            if (it == true)
                mainActivity.startDataLoad()
            else {
                viewModel.errorMessage.value = "Scan Error Code (0,2)"
            }
        })

        viewModel.lookupLoading.observe(viewLifecycleOwner, ChangeObserver { isLoading -> showLoader(isLoading) })
        // Repeating the same error text does not show it again until the text changes.
        viewModel.errorMessage.distinctUntilChanged().observe(viewLifecycleOwner, ChangeObserver { showError(it) })
        viewModel.lookupSubmitted.observe(viewLifecycleOwner, ChangeObserver { lookupLicense(it) })
        viewModel.lookupError.observe(viewLifecycleOwner, ChangeObserver { errorText -> showError(errorText) })
        // This is tied to the fragment's lifecycle rather than the view's, so it keeps running
        // after the view is destroyed.
        lifecycleScope.launch {
            dataFlowService.getFlow(viewModel.errorMessage, "APIWorker_LicenseLookupTag")
        }
        return binding.root
    }
}
