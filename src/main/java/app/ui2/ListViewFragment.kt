/*
 * Builds a list screen for the fragment's page: it inflates the binding, sets the background,
 * configures a toolbox title or the custom button, and may swap in the current tab's page or
 * navigate home. It then feeds the list items' icon names to the PageViewModel, whose helper
 * serves as the RecyclerView adapter, and mirrors the model's loading state onto the activity's
 * loading indicator. The button and the helper's bound flag are switched on in onResume and off in
 * onPause, and the adapter is detached when the view is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListViewFragmentBinding
import app.regulations.PageViewModel
import app.ui.adapters.ClickHandler
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Fragment responsible for displaying a list of items.
 * It uses [PageViewModel] to manage UI state and data interactions.
 */
class ListViewFragment : Hilt_ListViewFragment() {
				lateinit var binding: ListViewFragmentBinding
				var layoutId : Int = 2131624106

				/**
				 * The factory lambda runs only when the ViewModel is first created, so it captures
				 * page and layoutId as they stand at the first viewModel access (after
				 * onCreateView has read the arguments); a ViewModel that already exists in the
				 * store keeps its original values.
				 */
				private val viewModelLazy: Lazy<PageViewModel> = viewModels { app.regulations.PageViewModelFactory(generatedComponent() as app.callbacks4.FragmentComponent, page, layoutId) }

				lateinit var harvestSubmissionUtilities : HarvestReportHelper

				val viewModel : PageViewModel
								get() = viewModelLazy.value


				override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
								// Bundle.getInt returns 0 when the key is missing, so arguments
								// without "itemView" set layoutId to 0 rather than keeping the
								// default.
								if (arguments != null) { layoutId = requireArguments().getInt("itemView") }

								val mainActivity = activity as MainActivity
								val pages = config?.pages
								// The binding is inflated before the try block, so the final
								// return can still hand back its root when any later setup step
								// throws.
								binding = DataBindingUtil.inflate(inflater, 2131624057, container, false)

								binding.lifecycleOwner = viewLifecycleOwner
								mainActivity.setCustomBallTabVisible(true)

								try {

												// Handle Null or Missing Page

												if (page == null) {
																binding.listViewButtonFragment.visibility = View.GONE
																FirebaseCrashlytics.getInstance().recordException(Exception("page is null on list fragment"))
												}

												// Background Setup
												val backgroundId = mainActivity.getIconResourceId(page?.backgroundImage)
												// A zero id means no background image was found, so
												// a plain colour is used instead.
												if (backgroundId != 0 ) {
																val options = DrawableCrossFadeFactory.Builder(28).setCrossFadeEnabled(false).build()
																Glide.with(mainActivity).load(backgroundId).transition(DrawableTransitionOptions.withCrossFade(options)).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.backgroundImage)
												} else {
																binding.backgroundImage.setBackgroundColor(resources.getColor(2131099719, resources.newTheme()))
												}

												// Button Handling based on Page Class & Type
												if (page?.pageClass == "GoOutdoorsToolboxPage") {
																binding.listViewButtonFragment.visibility = View.GONE
																binding.toolboxTextView.apply {
																				visibility = View.VISIBLE
																				text = page?.title
																}
												} else {
																// Setup the Custom Button
																binding.listViewButtonFragment.apply {
																				text = page?.buttonLabel
																				// The button starts disabled and is enabled only in
																				// onResume, so it cannot be clicked before the
																				// fragment is resumed.
																				isEnabled = false
																				setOnClickListener(ClickHandler(pages, this@ListViewFragment, mainActivity, 5))
																}
												}

												// Reset Page Context if Navigating within Tabs
												if (page?.type != 1) {
																if (page?.pageClass != "GoOutdoorsToolboxPage") {
																				val fragment = mainActivity.getCurrentFragment()
																				val tabfragment = fragment as? HomeTabsFragment
																				val homePage = if (tabfragment != null) {
																								val currentTab = tabfragment.getCurrentPage()
																								mainActivity.config2.tabItems[currentTab].getPageFromConfig(mainActivity.config2)
																				} else {
																								null
																				}
																				if (homePage != null) {
																								page = homePage
																				} else {
																								val defaultPage = config?.pages?.firstOrNull { it.pageClass == "GoOutdoorsHomePage" }
																								defaultPage?.let { mainActivity.changePage(it) }
																				}
																}
												}

												// Map List Items to Resources
												val iconResources = ArrayList<Int>()
												// One entry per list item is added, null icons
												// included, so listItemIcons lines up
												// index-for-index with page.listItems.
												val listItemIcons = ArrayList<String?>()
												page?.listItems?.forEach {
																if (it.icon != null) {
																				iconResources.add(mainActivity.getIconResourceId(it.icon))
																}
																listItemIcons.add(it.icon)
												}

												// ViewModel Setup
												viewModel.apply {
																items = listItemIcons
																filterVisibleItems()
												}

												// RecyclerView Adapter Setup
												binding.recyclerView.apply {
																layoutManager = LinearLayoutManager(this@ListViewFragment.context)
																adapter = viewModel.helper
												}


												// Observing with viewLifecycleOwner drops this
												// observer when the view is destroyed, while the
												// ViewModel itself lives on.
												viewModel.loadingState.observe(viewLifecycleOwner) {
																	this@ListViewFragment.handleLoadingState(
																					context = it,
																					activity = mainActivity
																	)
												}

								} catch (e: Exception) {
												// The message is logged only when MainApplication is
												// initialized and logging is enabled; the exception
												// is reported to Crashlytics in every case.
												val errorMessage = "Error in OnCreate :\n " + e.message
												if (MainApplication.isInitialized()) {
																val application = MainApplication.instance
																if (AppDataManager(application).shouldLogData()) {
																				Log.e("ListViewFragment", errorMessage)
																}
												}

												FirebaseCrashlytics.getInstance().recordException(e)
								}

								return binding.root
				}

				/**
				 * Shows the activity's loading indicator while the state is true; false or a cleared
				 * (null) state hides it again.
				 */
				fun handleLoadingState(context: Boolean?, activity: MainActivity) {
								if (context == true) activity.startDataLoad() else activity.stopDataLoad()
				}

				override fun onPause() {
								super.onPause()
								// Mirrors onResume: between onPause and the next onResume the
								// button stays disabled and the helper's bound flag is false.
								viewModel.helper.apply {
												binding.listViewButtonFragment.setEnabled(false)
												bound = false
								}
				}

				override fun onResume() {
								super.onResume()
								viewModel.helper.apply {
												binding.listViewButtonFragment.setEnabled(true)
												bound = true
								}
				}

				override fun onDestroyView() {
								// The helper belongs to the ViewModel, which outlives the view;
								// clearing the adapter keeps the helper from holding on to the
								// destroyed RecyclerView.
								binding.recyclerView.adapter = null
								super.onDestroyView()
				}
}
