/*
 * Invoking it runs the owner's WMA event sync for this customer's id.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Customer

class CustomerWmaSyncCoroutine(private val owner:OfflineWmaSyncService, private val customer:Customer) {
    suspend operator fun invoke() { owner.syncCustomerWMAEvents(customer.id) }
}
