/*
 * One callback class whose caseIndex picks the page reaction that runs when it is invoked with a
 * value. The reactions are toggling the activity's load indicator, refreshing, handling a service
 * status, opening harvest limits, showing the filter sheet, updating the records list and handling
 * a tapped tag. The value's type depends on the case and is cast with as, so a value of another
 * type makes the cast throw. Two cases write the fragment's viewModel and then call refreshList to
 * redraw the page.
 */
package app.harvest2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.harvestlimits.HarvestLimitsFragment
import app.harvestlimits.HarvestLimitsMode
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.utilities.AppUtils
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.Dispatchers

class HarvestFragmentCallback(private val fragment: HarvestFilterFragment, private val caseIndex: Int): Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // True starts the activity's data load and false stops it; a null value makes the
                // cast throw.
                if (value as Boolean) (fragment.activity as MainActivity).startDataLoad() else (fragment.activity as MainActivity).stopDataLoad()
            }
            1 -> {
                // Only true triggers a sync. The flag is reset right after the launch, without
                // waiting for syncItems to finish, so a later tap can request another refresh.
                if (value as Boolean) {
                    AppUtils.logAnalyticsEvent("harvest_refresh_tapped")
                    // The sync runs on the IO dispatcher in the fragment's own scope.
                    fragment.fragmentScope.launch(Dispatchers.IO) {
                        fragment.syncItems()
                    }
                    fragment.viewModel.refreshRequested.value = false
                }
            }
            2 -> {
                // Complete and CompleteWithError both end loading; null and any other status
                // change nothing.
                when (value as ServiceStatus?) {
                    ServiceStatus.Complete, ServiceStatus.CompleteWithError -> {
                        fragment.viewModel.isLoading.value = false
                        // Tags are fetched from dataManager before reloadHarvestTags and
                        // refreshList, so the list is rebuilt from the fresh data.
                        fragment.viewModel.customerHarvestTags = fragment.dataManager.getCustomerHarvestTags()
                        fragment.viewModel.reloadHarvestTags()
                        fragment.refreshList()
                    }
                    ServiceStatus.IsLoading -> {
                        fragment.viewModel.isLoading.value = true
                    }
                    else -> {}
                }
            }
            3 -> {
                // Describes the page that the activity shows for the harvest limits fragment.
                val about = Page()
                about.title = "Harvest Limits"
                about.pageClass = "HarvestLimitsEnlargedView"
                about.type = 0

                (fragment.activity as MainActivity).setOrientation(0)
                val cid = fragment.viewModel.customerId
                val mode = HarvestLimitsMode.HARVEST_NUMBERS
                val limitsFragment: Fragment = HarvestLimitsFragment()
                val bundle = Bundle()
                // The cid and mode are stored only when customerId is non-null; otherwise
                // HarvestLimitsFragment receives an empty bundle.
                if (cid != null) {
                    bundle.putInt("cid", cid)
                    bundle.putInt("mode", mode.ordinal)
                }
                limitsFragment.arguments = bundle
                (fragment.activity as MainActivity).changeFragment(limitsFragment, about, true)
            }
            4 -> {
                // A new sheet is created and shown on each invocation.
                val filterSheet = HarvestFilterBottomSheet()
                filterSheet.show(
                    fragment.childFragmentManager,
                    "ENotchFilterBottomSheetDialog"
                )

                // Runs in the page's lifecycleScope, so the wait is cancelled if the page is
                // destroyed before the sheet starts.
                fragment.lifecycleScope.launch {
                    // The sheet needs its view before it can observe the page view model
                    filterSheet.lifecycle.withStarted {
                        filterSheet.bindViewModel(fragment.viewModel)
                    }
                }

            }

            5 -> {
                val harvestRecords = value as List<HarvestRecord>
                val notchFilterType = fragment.viewModel.notchFilter.value
                // Only Notched counts as selected; null and the other three filters all give
                // false.
                val notchFilterSelected: Boolean = if (notchFilterType != null) {
                    when (notchFilterType!!) {
                        NotchFilter.Available -> false
                        NotchFilter.All -> false
                        NotchFilter.History -> false
                        NotchFilter.Notched -> true
                    }
                } else {
                    false
                }
                // While Notched is active the incoming records are not applied. Otherwise they
                // replace the adapter's items and the list refreshes.
                if (notchFilterSelected) {
                } else {
                    val alertDialog = fragment.viewModel.harvestRecordsAdapter()
                    alertDialog.setItems(harvestRecords)
                    fragment.refreshList()
                }
            }
            else -> {
                // A null tag does nothing, and tappedHarvestTag is left as it is.
                val harvestTag = value as HarvestTag?
                if (harvestTag != null) {
                    // A saved submission is looked up only when resume settings are enabled, and
                    // the first one whose harvestTagID equals the tag's id is used.
                    val request = if(fragment.config.goOutdoorsGameCheckSettings?.resumeSettings?.enabled == true) {
                        fragment.viewModel.repository().getResumeHarvestSubmissions().firstOrNull { it.harvestTagID == harvestTag.id }
                    } else null

                    // Index 0 reopens the saved request; index 1 discards it and starts a fresh
                    // submission.
                    val continueWithResume = HarvestTagSubmitAction(fragment, harvestTag, request, 0)

                    val continueWithSubmission = HarvestTagSubmitAction(fragment, harvestTag, request, 1)

                    // With a saved request the user is prompted to pick one of the two actions;
                    // without one, a fresh submission opens at once.
                    if(request != null) {
                        fragment.lifecycleScope.launch {
                            fragment.harvestReportHelper.promptResumeForTag(fragment.context as FragmentContextWrapper,request,harvestTag,fragment.encryptionService,continueWithResume,continueWithSubmission)
                        }
                    }else{
                        continueWithSubmission()
                    }

                    // Cleared right after dispatch, before the prompt's coroutine completes, so
                    // the same tag can be tapped again.
                    fragment.viewModel.tappedHarvestTag.value = null
                }
            }

        }
    }
}
