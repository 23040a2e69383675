/*
 * Routes one callback value by kind. Kind 0 merges filter option titles with page titles into the
 * titles list. Kind 1 attaches the view model's adapter to the recycler view. Any other kind
 * treats the value as a tapped row index. That index either opens a new filter page on the ENotch
 * page for a matching option, or resolves a page and a saved request. The saved request is then
 * submitted through SaveHarvestSubmissionJob, or the page is reopened by a HarvestFormAction.
 */
package app.harvest2

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.FilterOption
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import kotlinx.coroutines.launch

class HarvestFilterHandler(private val fragment: HarvestFilterFragmentBase, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val c = fragment
        when (kind) {
            0 -> {
                // A null list posts null to titles. Options with null titles are dropped, so
                // options "A", null and "B" plus a page titled "X" give ["A", "B", "X"]. Option
                // titles always come before page titles.
                val list = value as List<FilterOption>?
                val pages = c.viewModel().pages().map { it.title }
                val liveData = c.viewModel().titles

                // Stays null when no option list arrives, so observers get null rather than the
                // page titles alone.
                var merged: List<String?>? = null
                if (list != null) {
                    val titles = mutableListOf<String>()
                    for (option in list) {
                        option.title?.let { titles.add(it) }
                    }
                    merged = titles + pages
                }
                liveData.postValue(merged)
            }
            1 -> {
                val binding = c.binding
                if (binding != null) {
                    val recycler = binding.recyclerView
                    if (recycler != null) {
                        // Uses the adapter's current value, which is null if none has been posted
                        // yet. A new layout manager is set on each call.
                        recycler.adapter = c.viewModel().adapter.value
                        recycler.layoutManager = LinearLayoutManager(recycler.context)
                    }
                }
            }
            else -> {
                val integer = value as Int?
                val c1 = c
                if (integer != null) {
                    // postValue dispatches to the main thread, so observers see the cleared
                    // selection only after this call returns.
                    c1.viewModel().selectedLive.postValue(null)
                    val model = c1.viewModel()
                    val intValue = integer
                    var option: FilterOption? = null
                    val list = model.options.value
                    if (list != null) {
                        for (candidate in list) {
                            // Compares against the title at the given index. With titles ["A",
                            // "B", "X"], index 1 picks the option titled "B", while index 2 (a
                            // page row) finds no option and falls to the else branch.
                            if (candidate.title == model.titles.value?.get(intValue)) {
                                option = candidate
                                break
                            }
                        }
                    }

                    if (option != null) {
                        val config = c1.config2()
                        if (config != null) {
                            val pages = config.pages
                            if (pages != null) {
                                var page: Page? = null
                                for (candidate in pages) {
                                    // The page matches on either its name or its pageClass. If
                                    // neither matches, the tap does nothing.
                                    if (candidate.name == "GoOutdoorsENotchPage" || candidate.pageClass == "GoOutdoorsENotchPage") {
                                        page = candidate
                                        break
                                    }
                                }
                                if (page != null) {
                                    val fragment2 = HarvestFilterFragment()
                                    val bundle = Bundle()
                                    // The chosen option's title reaches the tag list under the key
                                    // "filterOption".
                                    bundle.putString("filterOption", option.title)
                                    fragment2.arguments = bundle
                                    // This is a hard cast, so a host activity other than
                                    // MainActivity throws ClassCastException.
                                    val activity = c1.activity as MainActivity
                                    activity.changeFragment(fragment2, page, true)
                                }
                            }
                        }
                    } else {
                        val config = c1.config2()
                        var page: Page? = null
                        val pages = config?.pages
                        if (pages != null) {
                            // Picks the first page whose title equals the row's title. If none
                            // matches, page stays null and the actions open nothing.
                            page = pages.find { it.title == c1.viewModel().titleFor(integer) }
                        }
                        val request: SaveHarvestRecordRequest? = c1.viewModel().requestFor(integer)
                        // Both actions share the request and page. Kind 0 resumes the saved form,
                        // and kind 1 drops the resumed id and opens the page fresh.
                        val action = HarvestFormAction(request, page, c1, 0)
                        val action1 = HarvestFormAction(request, page, c1, 1)
                        val gameCheckForm: GetFormConfigurationResponse? = c1.dataFlowService().getGameCheckFormsById(request?.formId)
                        // Submission runs only when both the request and its form configuration
                        // exist. Otherwise the page is reopened fresh right away.
                        if (request != null && gameCheckForm != null) {
                            c1.lifecycleScope.launch {
                                SaveHarvestSubmissionJob(c1, request, gameCheckForm, action, action1).invokeSuspend()
                            }
                        } else {
                            action1.invoke()
                        }
                    }
                }
            }
        }
    }
}
