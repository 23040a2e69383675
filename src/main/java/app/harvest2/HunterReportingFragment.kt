/*
 * Builds a small page with a summary line and a button, both driven by the view model's status;
 * the button is enabled only while that status is Available. onViewCreated starts collecting the
 * sync state for syncTag into loadState, which CallbackDispatcher kind 4 handles. It then asks the
 * sync service to sync harvest limits for every customer under that same tag. The button opens
 * HarvestFilterFragment on the configured tag list page.
 */
package app.harvest2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.callbacks2.CallbackDispatcher
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.HunterReportingViewModel
import com.talderix.gooutdoors.services.ServiceStatus
import kotlinx.coroutines.launch

/**
 * The hunter reporting page: syncs the customers' harvest data, then tells how many harvest tags
 * can be reported and opens the tag list (GoOutdoorsENotchPage).
 */
class HunterReportingFragment : BaseFragment() {
    val viewModel: HunterReportingViewModel by viewModels()

    private val loadState = MutableLiveData<ServiceStatus>()
    /**
     * Links the sync request to the state flow collected for it, so both calls must use this same
     * tag.
     */
    private val syncTag = "APIWorker_HunterReporting"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val summary = TextView(context)
        val open = Button(context).apply {
            text = "Report a Harvest"
            setOnClickListener { openTagList() }
        }
        viewModel.status.observe(viewLifecycleOwner) { status ->
            val tags = viewModel.customerHarvestTags.flatMap { it.harvestTags }.filter { !it.notched && !it.isTagExpired() }
            summary.text = if (status == SubmissionStatus.Available) "${tags.size} harvest tag(s) available to report" else ""
            open.isEnabled = status == SubmissionStatus.Available
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(summary)
            addView(open)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val onLoad = CallbackDispatcher(4, activity as MainActivity, this)
        loadState.observe(viewLifecycleOwner) { onLoad(it) }
        lifecycleScope.launch { dataSyncService.getFlow(loadState, syncTag) }
        val customerIds = dataManager.getCustomers().customerList.map { it.id }
        dataSyncService.syncItemsOnRequest(listOf(ModuleId.HarvestLimits), customerIds, true, syncTag)
    }

    private fun openTagList() {
        // Matches the page by its name or its page class; when nothing matches, the page passed on
        // is null.
        val page = config.pages.firstOrNull { it.name == "GoOutdoorsENotchPage" || it.pageClass == "GoOutdoorsENotchPage" }
        (activity as MainActivity).changeFragment(HarvestFilterFragment(), page, true)
    }
}
