/*
 * Builds the home screen. onCreateView loads the current page's background image, or a flat colour
 * if there is none. It then picks the fixed-header or the collapsible set of views by the
 * canHideLogo setting and wires the view model's tile adapter into a centred, wrapping flexbox
 * list. onViewCreated runs a background customer migration, or offers biometric auto-login when
 * offline, and observes tile selection. openPageByName switches the activity to a configured page
 * by name, and onDestroyView detaches the adapter again.
 */
package app.ui2

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomePageBinding
import app.callbacks.ActionHandler
import app.callbacks.ChangeObserver
import app.dialogs.CancelDialogListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.modules.other.viewmodels.HomePageViewModel
import com.talderix.gooutdoors.views.CustomFlexBoxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageFragment : Hilt_HomePageFragment() {

    private var binding: HomePageBinding? = null
    private val viewModel: HomePageViewModel by viewModels()

    /**
     * Points at one of two lists in the binding, chosen by canHideLogo in onCreateView;
     * backgroundView and logoGuideline follow the same choice.
     */
    var recyclerView: RecyclerView? = null
    private var backgroundView: ImageView? = null
    private var logoGuideline: Guideline? = null
    private val guideLinePC by lazy(
        SwitchCallback(this, 0)
    )
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, 2131624047, container, false)
        // One fade setup of 28 ms, with cross-fading off, is shared by the background load and the
        // logo load below.
        val transform = DrawableCrossFadeFactory.Builder(28).setCrossFadeEnabled(false).build()
        // Null when there is no page or the page names no background; otherwise the activity maps
        // that name to a drawable resource id.
        val image = page?.backgroundImage?.let {
            (activity as MainActivity).getIconResourceId(it)
        }
        val imageView = binding?.pageBackground
        // DATA keeps the unmodified source image in Glide's disk cache, not the resized results.
        val diskCacheStrategy = DiskCacheStrategy.DATA
        // Zero is never a valid Android resource id, so both null and 0 fall back to the plain
        // background colour.
        if (image != null && image != 0) {
            if (imageView != null) {
                val mainActivity = activity as MainActivity
                Glide.with(mainActivity)
                    .load(image).diskCacheStrategy(diskCacheStrategy).transition(DrawableTransitionOptions.withCrossFade(transform)).centerCrop().into(imageView)
            }
        } else {
            imageView?.setBackgroundColor(
                resources.getColor(
                    2131099719,
                    resources.newTheme()
                )
            )
        }

        // Only this branch assigns logoGuideline, so on the fixed-header path a fresh fragment
        // leaves it null and the guideline call below does nothing.
        if (config?.generalSettings?.canHideLogo == true) {
            recyclerView = binding?.collapsibleTileList
            backgroundView = binding?.collapsibleLogo
            logoGuideline = binding?.logoGuideline
            binding?.headerView?.visibility = View.GONE
            binding?.collapsibleGroup?.visibility = View.VISIBLE
        } else {
            recyclerView = binding?.tileList
            backgroundView = binding?.logo
            binding?.headerView?.visibility = View.VISIBLE
            binding?.collapsibleGroup?.visibility = View.GONE
        }

        logoGuideline?.setGuidelinePercent(guideLinePC as Float)
        // The logo is loaded into whichever logo view was chosen above and scaled to fit inside
        // it.
        backgroundView?.let {
            Glide.with(it)
                .load(2131230942)
                .diskCacheStrategy(diskCacheStrategy)
                .transition(DrawableTransitionOptions.withCrossFade(transform))
                .fitCenter()
                .into(it)
        }


        recyclerView?.let {
            it.adapter = viewModel.homeTilesAdapter
            val flexboxLayoutManager = CustomFlexBoxLayoutManager(it.context).apply {
                justifyContent = JustifyContent.CENTER
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.CENTER
            }

            // The layout listener is attached only for the collapsible layout, the same case that
            // sets a guideline.
            if (config?.generalSettings?.canHideLogo == true) {
                flexboxLayoutManager.onFlexLayoutListener = SwitchCallback(this, 1)
            }
            it.layoutManager = flexboxLayoutManager
        }


        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).setCustomBallTabVisible(true)
        // This runs until the migration is stored as done. With network it migrates on the IO
        // dispatcher; without network it offers auto-login instead, if biometrics are supported.
        if (!dataManager.isMigrated()) {
            if ((activity as MainActivity).isNetworkAvailable) {
                lifecycleScope.launch(Dispatchers.IO) {
                    val migrated = (activity as MainActivity).migrateCustomers()
                    // The outcome is stored either way, so a failure leaves the flag false and
                    // this block runs again on the next view creation.
                    dataManager.setMigrated(migrated)
                    if (!migrated) {
                        // Switches to the main thread to redraw what was migrated, then resumes
                        // on IO for the counter update.
                        withContext(Dispatchers.Main) { (activity as MainActivity).refreshContent() }
                        dataManager.incrementMigrationCounter()
                    }
                }
            } else if (biometricService.isBiometricSupported) {
                // Takes the first customer marked as primary; with none, no dialog appears.
                val user = dataManager.getCustomers().customerList.find { it.isPrimaryUser }
                if (user != null) {
                    val msg = "Do you want to enable Auto-Login feature for ${user.firstName} ${user.lastName}?"
                    val builder = AlertDialog.Builder(context, 2131952894)

                    // Yes adds the biometric token in the fragment's lifecycle scope, so that work
                    // is cancelled if the fragment is destroyed.
                    builder.setMessage(msg)
                        .setCancelable(true)
                        .setTitle("Biometrics")
                        .setPositiveButton(
                            "Yes",
                        ) { _, _ -> lifecycleScope.launch { addBiometricToken(user) } }
                        .setNegativeButton(
                            "No",
                            CancelDialogListener(5)
                        )
                    val showDialog = builder.create()
                    showDialog.show()
                }
            }
        }
        // Observed with the view's lifecycle owner, so the observer is removed with this view and
        // registered again for the next one.
        viewModel.selectedTile.observe(
            viewLifecycleOwner,
            ChangeObserver(
                15,
                ActionHandler(
                    13,
                    this
                )
            )
        )
    }

    companion object {
        /**
         * A null name, or one that matches no configured page, changes nothing; otherwise the
         * first page with that name is opened.
         */
        fun openPageByName(fragment: HomePageFragment, name: String?) {
            name?.let {
                fragment.config?.pages?.find { page -> page.name == name }?.let { selectedPage ->
                    (fragment.activity as MainActivity).changePage(selectedPage)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter lives in the view model, which outlives this view; detaching it stops the
        // adapter from holding on to the destroyed list.
        recyclerView?.adapter = null
        super.onDestroyView()
    }
}
