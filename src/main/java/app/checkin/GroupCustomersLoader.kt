/*
 * Fills the fragment's WMA info with the group leader and selected members, then redraws it on the
 * main thread. When loadAll is false, both are cleared. Otherwise each selected member id is
 * either fetched remotely or read from local customer data. Only the remote fetches are wrapped
 * between the activity's startDataLoad and finishDataLoad calls.
 */
package app.checkin

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CustomerDemographics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupCustomersLoader(
    private val loadAll: Boolean,
    private val fragment: GroupWMACheckInFragment
) {
    suspend fun load() {
        // The cleared state still reaches showWmaInfo below.
        if (!loadAll) {
            fragment.wmaInfo.leaderId = null
            fragment.wmaInfo.members = emptyList()
        } else {
            val allCustomers = fragment.dataManager.getCustomers().customerList
            val selectedCustomerIds = fragment.viewModel.selectedMembers()?.map { it.customerId }
            fragment.wmaInfo.leaderId = fragment.viewModel.leaderId()

            // Members that are not in the local customer list are fetched remotely
            val selectedCustomers = selectedCustomerIds?.minus(allCustomers.map { it.id }.toSet())
            // The remaining members are read from the local customer data
            val toBeSelectedCustomers = selectedCustomers?.let { selectedCustomerIds?.minus(it.toSet()) }

            (fragment.activity as MainActivity).startDataLoad()

            // Each remote lookup is awaited in turn. Ids whose result is null are dropped, and
            // every member is built with false as its last flag.
            var selectedCWMA = selectedCustomers?.mapNotNull { customerId ->
                val customerWMACompact = fragment.licenseService.getCustomerDemographicsAsync(customerId)
                val customer = customerWMACompact?.await() as CustomerDemographics?
                customer?.let {
                    CustomerWMAInformation(it.fullName(), customerId, it.vehicles, false)
                }
            }

            (fragment.activity as MainActivity).finishDataLoad()

            // Ids that the local data manager cannot find are also dropped.
            val toBeSelectedCWMA = toBeSelectedCustomers?.mapNotNull { customerId ->
                fragment.dataManager.getCustomerByID(customerId)?.let { customer ->
                    CustomerWMAInformation(
                        customer.fullName(),
                        customer.id,
                        customer.customerVehicles,
                        false
                    )
                }
            }

            // Remote members come first, then local ones. For selected ids [3, 7] with local ids
            // [7, 9], members become [3, 7]. The list is null only when the view model returns no
            // selected members.
            val allSelected = selectedCWMA?.run { listOf(selectedCWMA, toBeSelectedCWMA).flatMap { it ?: emptyList() } }?.toMutableList()

            fragment.wmaInfo.members = allSelected
        }
        // showWmaInfo runs on the main dispatcher in both branches.
        withContext(Dispatchers.Main) {
            fragment.showWmaInfo()
        }
    }
}
