/*
 * Lists the stored customers and makes sure one is marked primary. selectPrimaryCustomer loads and
 * sorts them, marks the first one primary when none is, then updates the adapter through a
 * computed diff and posts the list.
 */
package com.talderix.gooutdoors.modules.profiles.viewmodels

import app.ui.adapters.CustomerSelectListener

import android.graphics.Typeface

import androidx.recyclerview.widget.DiffUtil

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.utilities.CustomerDiffCallback
import com.talderix.gooutdoors.utilities.SortComparator

import androidx.lifecycle.MutableLiveData

class LicenseListPageViewModel: GoOutdoorsBaseViewModel() {
    val primaryCustomerName = MutableLiveData<String?>(null)
    /** The stored customers, as last listed by selectPrimaryCustomer. */
    val customers = MutableLiveData<List<Customer>>()
    /** The customer just logged in as; cleared once the next page opens. */
    val loginState = MutableLiveData<Customer?>()
    val customerAdapter: CustomerSelectListener? = CustomerSelectListener(this)

    var typeface: Typeface? = null

    /**
     * Reads the adapter's current items, so the index follows the adapter's order. Returns null
     * with no adapter or items; an index out of range throws.
     */
    fun getCustomerAt(who: Int): Customer? {
        return customerAdapter?.items?.get(who)
    }

    /**
     * Returns the customer it just made primary. Returns null when the list is empty or already
     * had a primary one.
     */
    suspend fun selectPrimaryCustomer(): Customer? {
        var sorted: List<Customer> = dataManager.getCustomers().customerList.sortedWith(SortComparator(15))
        var customer: Customer? = null
        if (sorted.isNotEmpty()) {
            var selectedIndex = 0
            val iterator = sorted.iterator()
            // selectedIndex ends at the first primary customer's position, or at -1 when none is
            // found: [A, B primary] gives 1, and [A, B] gives -1.
            while (true) {
                if (iterator.hasNext()) {
                    if (iterator.next().isPrimaryUser) {
                        break
                    }
                    selectedIndex++
                    continue
                }
                selectedIndex = -1
                break
            }
            // No customer is marked primary: make the first one primary and reload the list
            if (selectedIndex == -1) {
                customer = sorted[0]
                dataManager.setPrimaryUser(customer.id)
                sorted = dataManager.getCustomers().customerList.sortedWith(SortComparator(16))
            }
        }
        customerAdapter?.let { adapter ->
            val fresh = sorted.sortedWith(SortComparator(14))
            val diffCallback = CustomerDiffCallback(
                adapter.items,
                fresh,
                1
            )
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // items is replaced before dispatchUpdatesTo, so the adapter already reads the new
            // list when the changes arrive.
            adapter.items = fresh
            diffResult.dispatchUpdatesTo(adapter)
        }
        // postValue allows a call off the main thread. customers keeps this sort's order, not the
        // adapter's.
        customers.postValue(sorted)
        return customer
    }
}
