/*
 * Routes a code-table spinner selection to one screen's state, picked by the branch number given
 * at construction. Every branch first stores the position in the adapter, then reads the adapter's
 * selectedValueId and writes it, usually as an Int, into the target's view model or field. The
 * target is cast to the branch's expected type, so a mismatched target throws ClassCastException
 * on the first selection.
 */
package app.harvest

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.harvest2.HarvestFilterFragment
import app.hardcardpager.HardCardPage
import app.hardcardpager.HardCardPagerFragment
import app.pages.CodeTableSpinnerAdapter
import app.checkin.WMAListFragment
import app.jalroren.JalroRenFragment
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.views.CustomerLookupView
import com.talderix.gooutdoors.MainApplication

class SpinnerItemSelectedListener(private val holder: CodeTableSpinnerAdapter, private val target: Any, private val branch: Int) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val s = target
        val t = holder

        when (branch) {
            0 -> {
                t.selectedPosition = position
                val customerId = t.selectedValueId.toIntOrNull()
                // toIntOrNull lets a non-numeric value such as "abc" leave selectedCustomerId
                // unchanged, while "42" sets it to 42.
                if (customerId != null) {
                    (s as HarvestFormFragment).formViewModel.selectedCustomerId.value = customerId
                }

                // For logging
                val customer = t.getItem(position).toString()
                // The && short-circuits, so no AppDataManager is built before MainApplication is
                // initialized.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.d("customerId spinner", customer)
                }
            }
            1 -> {
                t.selectedPosition = position
                val fragment = s as HardCardPagerFragment
                when (fragment.mode) {
                    HardCardPage.HARD_CARD -> {
                        // Clears the old cards from the pager before new data is set; if the
                        // adapter is null, the safe call skips the cast and the item count too.
                        fragment.viewPager.adapter?.notifyItemRangeRemoved(0, (fragment.viewPager.adapter as draronex.HardCardAdapter).itemCount)
                        val hardCardViewModel = fragment.viewModel

                        // selectedValueId must be numeric here. If no entry matches,
                        // selectedCustomer keeps its old value and draroNex receives null.
                        val listOfDraroNexForCustomer = hardCardViewModel.customerDraroNex.value.firstOrNull { it.customer?.customerId == t.selectedValueId.toInt() }
                        listOfDraroNexForCustomer?.customer?.let {
                            hardCardViewModel.selectedCustomer = it
                        }

                        hardCardViewModel.draroNex.value = listOfDraroNexForCustomer?.allDraroNex

                    }
                    // Here the spinner position is used directly as the page index.
                    HardCardPage.HARVEST_NUMBERS -> fragment.viewPager.setCurrentItem(position)
                }
            }
            2 -> {
                t.selectedPosition = position
                val fragment = s as JalroRenFragment
                fragment.viewModel.customerId = t.selectedValueId.toInt()
                val updatedAdapter = fragment.adapterLazy.value
                // Runs after customerId is set, so currentItems() is queried with the new id.
                updatedAdapter.setItems(fragment.viewModel.currentItems())

                val customer = t.getItem(position).toString()
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.d("customerId spinner", customer)
                }
            }
            3 -> {
                t.selectedPosition = position
                val fragment = s as HardCardPagerFragment
                // Only stores the id; toInt throws NumberFormatException on a non-numeric value.
                fragment.customerId = t.selectedValueId.toInt()
            }
            4 -> {
                t.selectedPosition = position
                val submissionId = t.selectedValueId
                val viewModel = (s as HarvestFilterFragment)
                viewModel.viewModel.selectedId.value = submissionId.toInt()
            }
            5 -> {
                t.selectedPosition = position
                val customerId = t.selectedValueId
                val viewModel = (s as WMAListFragment)
                // Unlike the other branches, the id is passed on as a String.
                viewModel.viewModel.customerId.value = customerId
            }
            else -> {
                // Any branch number outside 0 to 5 lands here.
                t.selectedPosition = position
                val id = t.selectedValueId
                (s as CustomerLookupView).state = id
            }
        }
    }

    /**
     * Left empty, so the last stored position and id stay in place when nothing is selected.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
