/*
 * Looks up one customer by id, turns it into a group check-in record, logs an analytics event with
 * its id and hands it to the screen adapter as a diff update.
 */
package app.checkin

import android.util.Pair
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.utilities.AppUtils
import app.checkin.CustomerRecord

class GroupCheckInLoader(
    private val customerId: Int?,
    private val fragment: GroupWMACheckInFragment,
    private val adapter: ScreenItemAdapter
) {
    suspend fun load() {
        val customers = ArrayList<CustomerRecord>()

        customerId?.let {
            fragment.dataManager.getCustomerByID(customerId)?.toGroupCheckInCustomer(fragment.dataManager)?.let {
                it.run {
                    // While the view model has no leader yet, a non-leader customer arrives
                    // already selected.
                    if (!fragment.viewModel.hasLeader()) {
                        if (!isLeader) isSelected = true
                    }
                }
                customers.add(it)
                AppUtils.logAnalyticsEvent(
                    "user_wma_group_profile", Pair(
                        "cid", it.customerId
                    )
                )
            }
        }

        // A null id or an unknown customer leaves the adapter untouched.
        if (customers.isNotEmpty()) {
            adapter.updateWithDiff(customers)
        }
    }
}
