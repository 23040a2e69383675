/*
 * Shows the view model's harvest report list under a button panel, with background images and
 * buttons that depend on the page. Exempt hunter credentials, read from the arguments in onCreate,
 * change the layout: when present, the negative button is hidden and the background comes from the
 * global config's exempt harvest page instead of the activity's current page. onCreateView
 * inflates the binding, starts loading reports, and wires the buttons and an observer on the view
 * model's warning value. onViewCreated attaches the view model's adapter to the list, and
 * onDestroyView detaches it.
 */
package app.exempt.report

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.binding.ButtonPanelBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.callbacks2.DialogClickListener
import app.callbacks4.DependencyHolderJ
import app.dialogs.CancelDialogListener
import app.listeners.NavigationClickListener
import app.ui.adapters.DispatchClickListener
import app.ui2.BaseFragment
import app.harvestreport.HarvestReportViewModel
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.ExemptHunterCredentials
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.GlobalConfigHolder
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.util.Locale

class HarvestReportFragment : BaseFragment() {

    /**
     * Stays null when there are no arguments or no value under the key; every later branch checks
     * it for null.
     */
    var exemptCredentials: ExemptHunterCredentials? = null
    private lateinit var helper: HarvestReportHelper
    private lateinit var binding: ButtonPanelBinding
    private lateinit var factory: DependencyHolderJ
    val viewModel: HarvestReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 and above need the typed getParcelable overload; older versions only have the
            // untyped one.
            exemptCredentials = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("exemptReportingInfo", ExemptHunterCredentials::class.java)
            } else {
                it.getParcelable("exemptReportingInfo")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_harvest_list_page, container, false)
        (activity as MainActivity).setCustomBallTabVisible(false)

        val model = viewModel
        // Runs on every view creation, so a view rebuilt from the back stack reloads the reports.
        // The view model itself lives as long as the fragment.
        model.loadReports()
        binding.lifecycleOwner = viewLifecycleOwner

        // Set background image
        val currentPage = (activity as MainActivity).getCurrentPage()
        // A var because the second background step further down reassigns it.
        var pageImageName: String? = currentPage?.backgroundImage
        if (pageImageName != null) {
            val imageId = (activity as MainActivity).getIconResourceId(pageImageName)
            val options = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(false).build()
            Glide
                .with(activity as MainActivity)
                .load(imageId)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .centerCrop()
                .into(binding.iconView)
        }

        // Observer for showPrimaryUserWarning
        model.primaryUserWarning.observe(viewLifecycleOwner, ChangeObserver(7, ActionHandler(4, this)))

        // Negative button
        val button = binding.negativeButton
        val page = Page()
        page.pageClass = "JalroRenPageFragment"
        page.name = "JalroRenPageFragment"
        page.type = 0
        button.setOnClickListener(DispatchClickListener(4, this, page))
        // 8 and 0 are the values of View.GONE and View.VISIBLE, so the button appears only for
        // non-exempt users.
        button.visibility = if (exemptCredentials != null) {
            8
        } else {
            0
        }

        // Positive button
        binding.positiveButton.text =
            config.goOutdoorsGameCheckSettings?.extraButton?.title
        // A null settings object or button entry counts as false, and the button is hidden.
        if (config.goOutdoorsGameCheckSettings?.extraButton?.showButton == true) {
            binding.positiveButton.setOnClickListener(NavigationClickListener(9, this))
        } else {
            binding.positiveButton.visibility = View.GONE
        }

        // Set background image
        pageImageName = if (exemptCredentials != null) {
            var exemptPageName: String? = null
            GlobalConfigHolder.globalConfig?.let { globalConfig ->
                exemptPageName = globalConfig.pages?.find {
                    it.name == "GoOutdoorsExemptHarvestPage"
                }?.backgroundImage
            }

            // Kotlin's toString on a null String gives the text "null". When no exempt page or
            // image is found, that text is lowercased and looked up like a real image name.
            exemptPageName.toString()
        } else {
            val currentPage = (activity as MainActivity).getCurrentPage()
            currentPage?.backgroundImage.toString()
        }
        val pageImageNameString = pageImageName.lowercase(Locale.ROOT)
        val imageId = (activity as MainActivity).getIconResourceId(pageImageNameString)
        // Only a nonzero resource id is applied, so an unresolved name leaves the root background
        // unchanged.
        if (imageId != 0) {
            binding.root.setBackgroundResource(imageId)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listView.layoutManager = LinearLayoutManager(context, 1, false)
        // The adapter belongs to the view model, so it outlives this view.
        binding.listView.adapter = viewModel.adapter

        with(DividerItemDecoration(context, DividerItemDecoration.VERTICAL)) {
            // If the divider drawable cannot be loaded, the decoration keeps its default drawable.
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.divider,
                resources.newTheme()
            )?.let { setDrawable(it) }
            binding.listView.addItemDecoration(this)
        }
    }

    suspend fun showPrimaryUserWarning(
        callback: () -> Unit
    ) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        val primaryUserString = dataManager.getPrimaryUser()?.fullName()

        val userNames: MutableList<String> = mutableListOf()

        // The keys are customer IDs. IDs with no customer or no full name are skipped, so if there
        // are two keys and one is unknown, the message lists one name.
        viewModel.authorizedUsers.value.keys.forEach {
            dataManager.getCustomerByID(it)?.fullName()?.let { name -> userNames.add(name) }
        }

        val userIdsString = userNames.joinToString(", ") { it }

        alertDialogBuilder.setTitle("Attention")
        // primaryUserString is inserted as the text "null" when there is no primary user or name.
        alertDialogBuilder.setMessage("The Primary User '$primaryUserString' does not have access to submit this harvest report.\nThis form can only be submitted by user(s) : $userIdsString")
        // The callback goes to the Continue button's listener; Cancel gets a separate listener.
        alertDialogBuilder.setPositiveButton("Continue", DialogClickListener(callback, 2))
        alertDialogBuilder.setNegativeButton("Cancel", CancelDialogListener(7))
        alertDialogBuilder.show()
    }

    override fun onDestroyView() {
        // Detaching here stops the longer-lived view model adapter from keeping a reference to the
        // destroyed RecyclerView.
        binding.listView.adapter = null
        super.onDestroyView()
    }
}
