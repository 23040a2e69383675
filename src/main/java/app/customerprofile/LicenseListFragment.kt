package app.customerprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.BiometricCallback
import app.databinding.FragmentLicenseListBinding
import app.pages.PageItemDecoration
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class LicenseListFragment: BaseFragment() {
    val viewModel: LicenseListPageViewModel by viewModels()
    lateinit var binding: FragmentLicenseListBinding
    var selectedCustomer: Customer? = null
    var pendingPrimaryUser: Customer? = null

    private val biometricCallback = BiometricCallback(this, 2)

    /**
     * Either prompts for biometrics, keeping the customer in selectedCustomer for the callback, or
     * logs in directly.
     */
    fun loginCustomer(customer: Customer, displayBiometrics: Boolean) {
        if (appConfig.isBiometricSupported && displayBiometrics) {
            this.selectedCustomer = customer
            // The prompt needs an attached activity. When detached, the customer is stored but no
            // prompt appears.
            if (activity != null) {
                appConfig.displayBiometricDialog(
                    biometricCallback,
                    "Enable biometrics to quickly log into your Go Outdoors account next time!",
                    this
                )
            }
        } else {
            lifecycleScope.launch {
                loginCustomerAction(customer)
            }
        }
        // Preloading is launched in both branches and runs alongside any login.
        lifecycleScope.launch {
            preloadCustomerAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A load starts only when arguments exist. A missing "cid" reads as 0.
        arguments?.let {
            val cid = it.getInt("cid")
            lifecycleScope.launch {
                loadCustomerAction(cid)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = this.activity as MainActivity
        activity.setBackButtonEnabled(false)
        context?.resources?.getFont(R.font.openhuninnplus)?.let { viewModel.typeface = it }
        binding = FragmentLicenseListBinding.inflate(inflater, container, false)
        // Ties bound LiveData to the view lifecycle, so updates stop when the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        val bannerImageView = binding.root.findViewById<ImageView>(R.id.bannerImage)
        val currentPage = config2?.pages?.find { it.pageClass == "GoOutdoorsLicensePage" }
        val crossFadeFactory = u6.c_2(28, false)
        currentPage?.backgroundImage?.let {
            // Loads the page's background image into the banner through Glide
            com.bumptech.glide.b_2.b(activity).e(activity)
                .n(activity.getIconResourceId(it))
                .f(w3.n_2.e)
                .I(F3.b_2.b(crossFadeFactory))
                .b()
                .F(bannerImageView)
        }
        val introMessage = config2?.goOutdoorsLicenseSettings?.introMessage
        binding.introText.text = introMessage
        binding.button.text = currentPage?.buttonLabel
        binding.button.setOnClickListener(ActivityClickListener(activity, 0))
        viewModel.let {
            lifecycleScope.launch { primaryUserAction(activity) }
        }
        // A pending primary user is announced once, tagged in crash reports, and then cleared, so
        // a recreated view doesn't repeat the dialog.
        pendingPrimaryUser?.let {
            activity.showErrorDialog(
                "Primary User Set",
                "Setting ${pendingPrimaryUser!!.firstName} ${pendingPrimaryUser!!.lastName} as primary user",
                false
            )
            FirebaseCrashlytics.getInstance().setUserId(pendingPrimaryUser!!.id.toString())
            pendingPrimaryUser = null
        }
        viewModel.customers.observe(viewLifecycleOwner) { observeCustomers(activity, it) }
        // The primary user is loaded only when the adapter already holds items. A null or empty
        // adapter skips it.
        val items = viewModel.adapter?.items
        if (items != null && items.isNotEmpty()) {
            val primaryUser = dataSyncService.primaryUser
            if (primaryUser != null) {
                lifecycleScope.launch { loadPrimaryUser(primaryUser) }
            }
        }
        activity.setToolbarVisible(true, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = viewModel.adapter
        binding.list.addItemDecoration(PageItemDecoration(this.requireContext()))

        // Swiping a row goes through SwipeToDeleteCallback on this fragment.
        ItemTouchHelper(SwipeToDeleteCallback(this)).attachToRecyclerView(binding.list)
    }

}
