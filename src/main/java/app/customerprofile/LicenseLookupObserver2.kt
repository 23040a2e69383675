/*
 * A single function-typed observer for LicenseSearchFragment, whose type code is fixed at
 * construction and picks one handler. Code 0 shows a selected hunt award, 1 reacts to the lookup
 * outcome, 2 swaps the category list's adapter, and 3 records whether awards are enabled. Any
 * other code maps a load state to the loading flag. Each handler casts the value to the type its
 * code expects, so an instance must only observe values of that type.
 */
package app.customerprofile

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.lists.ListCategory
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.Module
import com.talderix.gooutdoors.services.LoadState
import com.talderix.gooutdoors.utilities.anyMatching
import kotlinx.coroutines.launch

/**
 * Observer callbacks for [LicenseSearchFragment]; [type] selects which observed value is handled.
 */
class LicenseLookupObserver2(
    private val fragment: LicenseSearchFragment,
    private val type: Int
    ) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {

            0 -> {
                //Display hunt award
                (value as HuntApplication?)?.let {
                    // encryptionHelperLazy's value is cast to MainActivity. A null result is
                    // treated like no network and falls through to the toast.
                    val mainActivity = fragment.encryptionHelperLazy.value as MainActivity?
                    if (mainActivity != null && mainActivity.isNetworkAvailable) {
                        val context = (fragment.encryptionHelperLazy.value as MainActivity?)?.applicationContext
                        fragment.lifecycleScope.launch {
                            fragment.showHuntAward(it, context)
                        }
                    } else {
                        Toast.makeText(fragment.context, "Not Connected to the Internet", Toast.LENGTH_SHORT)
                            .show()
                    }
                    // Clearing the selection fires the observer again with null, which the let
                    // above skips.
                    fragment.viewModel.selectedHuntApplication.value = null
                }
            }
            1 -> {
                // A null value here throws, since the cast is to a non-null Boolean.
                val lookupFound = value as Boolean
                if (lookupFound) {
                    (fragment.activity as MainActivity).startDataLoad()
                }
                else {
                    fragment.refreshLicenseList()
                    fragment.binding.searchField.clear()
                    (fragment.activity as MainActivity).showHomePage()
                }
            }
            2 -> {
                val category = when (value as ListCategory?) {
                    ListCategory.Harvest ->
                        fragment.viewModel.harvestAdapter
                    ListCategory.Report ->
                        fragment.viewModel.reportAdapter
                    ListCategory.Deny ->
                        fragment.viewModel.denyAdapter
                    // A null category falls back to the pending-application adapter.
                    null, ListCategory.PendingApplication ->
                        fragment.viewModel.pendingApplicationAdapter
                    ListCategory.Activity ->
                        fragment.viewModel.activityAdapter
                    ListCategory.Award ->
                        fragment.viewModel.awardAdapter
                    ListCategory.Bought ->
                        fragment.viewModel.boughtAdapter
                }
                fragment.binding.categoryList.adapter = category
            }
            3 -> {
                fragment.viewModel.awardsEnabled = value as Boolean?
                if (fragment.config?.module?.anyMatching { it == Module.Award } == true && fragment.viewModel.selectedCategory.value == ListCategory.Award) {
                    fragment.binding.categoryList.adapter = fragment.viewModel.awardAdapter

                }
            }
            else ->
                with(fragment.viewModel) {
                    // Error and Finished both clear isLoading and Started sets it. Any other
                    // state, or null, leaves it unchanged.
                    when (value as LoadState?) {
                        LoadState.Error, LoadState.Finished ->
                            isLoading.value = false
                        LoadState.Started ->
                            isLoading.value = true
                        else -> {}
                    }
                }
        }
    }

}
