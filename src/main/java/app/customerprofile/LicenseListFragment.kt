/*
 * Shows the customer licence list: a banner, intro text and button taken from config, plus a
 * swipeable list whose adapter lives in the view model. Creation can load a customer from the
 * "cid" argument. The view observes the customer list to track the primary user's name, and
 * observes loginState to react to logins. loginCustomer either offers biometrics, whose answer
 * arrives through biometricCallback, or sets the primary user directly; in both cases it also
 * preloads the customer.
 */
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
import androidx.databinding.DataBindingUtil
import app.analytics.TealiumHelper
import app.binding.FragmentLicenseListPageBinding
import app.callbacks.ChangeObserver
import app.callbacks2.CallbackDispatcher
import app.callbacks4.FragmentComponent
import app.pages.PageItemDecoration
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseListPageViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class LicenseListFragment: BaseFragment() {
    /**
     * Scoped to this fragment, so the view model and its adapter outlive each view built here.
     */
    val viewModel: LicenseListPageViewModel by viewModels()
    /**
     * Assigned in onCreateView; reading it before then, for example in onDestroyView of a view
     * that was never created, throws.
     */
    lateinit var binding: FragmentLicenseListPageBinding
    /**
     * Read by biometricCallback when the dialog answers, not when it opens, so a later
     * loginCustomer call replaces the customer who gets logged in.
     */
    var selectedCustomer: Customer? = null
    /**
     * Shown once as a dialog when the next view is created, then cleared.
     */
    var pendingPrimaryUser: Customer? = null
    /** The app's Tealium helper (trackLicenseTealium). */
    val tealiumHelper: TealiumHelper
        get() = (generatedComponent() as FragmentComponent).singletonComponent.tealiumHelper.get() as TealiumHelper

    /** The biometric offer's answer: yes stores a token for selectedCustomer; either way they log in. */
    private val biometricCallback = { enabled: Boolean ->
        val customer = selectedCustomer
        lifecycleScope.launch {
            if (enabled) storeBiometricToken()
            // Enabling biometrics publishes the customer through loginState, which the view's
            // observer handles; declining sets them as primary user. If no customer was selected,
            // only the token is stored.
            customer?.let { if (enabled) viewModel.loginState.value = it else setPrimaryUser(it) }
        }
        Unit
    }

    fun loginCustomer(customer: Customer, displayBiometrics: Boolean) {
        if (licenseService.isBiometricSupported && displayBiometrics) {
            this.selectedCustomer = customer
            // When detached, no dialog appears, but selectedCustomer stays set.
            if (activity != null) {
                licenseService.displayBiometricDialog(
                    biometricCallback,
                    "Enable biometrics to quickly log into your Go Outdoors account next time!",
                    this
                )
            }
        } else {
            lifecycleScope.launch {
                setPrimaryUser(customer)
            }
        }
        // Runs as its own coroutine, so it does not wait for the dialog or setPrimaryUser.
        lifecycleScope.launch {
            preloadCustomer()
        }
    }

    /** The customer list changed: the primary user's name follows it. */
    fun observeCustomers(activity: MainActivity, customers: List<Customer>) {
        // The first primary user wins if several are flagged; if none is, the name becomes null.
        viewModel.primaryCustomerName.value = customers.firstOrNull { it.isPrimaryUser }?.fullName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "cid" reads as 0 and is still loaded.
            val cid = it.getInt("cid")
            lifecycleScope.launch {
                loadCustomer(cid)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = this.activity as MainActivity
        activity.setBackButtonEnabled(false)
        context?.resources?.getFont(R.font.openhuninnplus)?.let { viewModel.typeface = it }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_license_list_page, container, false)
        binding.lifecycleOwner = this.viewLifecycleOwner
        val bannerImageView = binding.root.findViewById<ImageView>(R.id.bannerImage)
        // If no page has class "GoOutdoorsLicensePage", no banner loads and the button label is
        // null.
        val currentPage = config.pages?.find { it.pageClass == "GoOutdoorsLicensePage" }
        val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()
        currentPage?.backgroundImage?.let {
            // Loads the page's background image into the banner through Glide
            Glide.with(activity)
                .load(activity.getIconResourceId(it))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                .centerCrop()
                .into(bannerImageView)
        }
        val introMessage = config.goOutdoorsLicenseSettings?.introMessage
        binding.introText.text = introMessage
        binding.button.text = currentPage?.buttonLabel
        binding.button.setOnClickListener(MainClickListener(activity, 0))
        viewModel.let {
            // The let only wraps the launch.
            lifecycleScope.launch { selectPrimaryUser(activity) }
        }
        pendingPrimaryUser?.let {
            activity.showErrorDialog(
                "Primary User Set",
                "Setting ${pendingPrimaryUser!!.firstName} ${pendingPrimaryUser!!.lastName} as primary user",
                false
            )
            // Tags crash reports with the pending user's id before the field is cleared below.
            FirebaseCrashlytics.getInstance().setUserId(pendingPrimaryUser!!.id.toString())
            pendingPrimaryUser = null
        }
        viewModel.customers.observe(viewLifecycleOwner) { observeCustomers(activity, it) }
        // A customer logged in: the user page (or the customer's licences) opens for them.
        viewModel.loginState.observe(viewLifecycleOwner, ChangeObserver(CallbackDispatcher(13, this, activity)))
        val items = viewModel.customerAdapter?.items
        // Tracking happens only when the adapter already holds items and a primary user exists.
        if (items != null && items.isNotEmpty()) {
            val primaryUser = dataManager.getPrimaryUser()
            if (primaryUser != null) {
                lifecycleScope.launch { trackLicenseTealium(primaryUser) }
            }
        }
        activity.setToolbarVisible(true, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = viewModel.customerAdapter
        binding.list.addItemDecoration(PageItemDecoration(this.requireContext()))

        // Swipe gestures on list rows are handled by SwipeToDeleteCallback, which receives this
        // fragment.
        ItemTouchHelper(SwipeToDeleteCallback(this)).attachToRecyclerView(binding.list)
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model and outlives this view, so detaching it stops it
        // referencing the destroyed list.
        binding.list.adapter = null
        super.onDestroyView()
    }
}
