package com.talderix.gooutdoors.modules.draronex.viewmodels

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The digital hard cards of the customers on this device, and the cards of the selected customer.
 */
class HardCardPageViewModel : GoOutdoorsBaseViewModel() {

    /** One customer's stored hard card response and its cards. */
    data class CustomerDraroNex(val customer: GetCustomerDraroNexResponse?, val allDraroNex: List<HardCardBase>)

    val customerDraroNex = MutableStateFlow<List<CustomerDraroNex>>(emptyList())
    val draroNex = MutableLiveData<List<HardCardBase>?>()
    var selectedCustomer = GetCustomerDraroNexResponse()
    var customerId = 0
    private var hardCardImages: List<HardCardImage> = emptyList()

    /**
     * Reads the stored hard cards of every customer and selects [customerId] (or the first customer
     * with cards when it has none).
     */
    fun loadDraroNex(customerId: Int) {
        customerDraroNex.value = dataManager.getCustomers().customerList.mapNotNull { customer ->
            dataManager.getCustomerDraroNex(customer.id)?.let { CustomerDraroNex(it, it.hardCards.toList()) }
        }
        hardCardImages = dataManager.getAllHardCardImages()
        val selected = customerDraroNex.value.firstOrNull { it.customer?.customerId == customerId }
            ?: customerDraroNex.value.firstOrNull()
        this.customerId = selected?.customer?.customerId ?: customerId
        selected?.customer?.let { selectedCustomer = it }
        draroNex.value = selected?.allDraroNex
    }

    /** The cards of the customer in [customerId]. */
    fun currentItems(): List<HardCardBase> =
        customerDraroNex.value.firstOrNull { it.customer?.customerId == customerId }?.allDraroNex ?: emptyList()

    /**
     * The stored images of the card at [position], by its card type; the configured default images
     * (stored under [defaultId]) when the card has none.
     */
    fun getHardCardImage(position: Int, defaultId: Int): HardCardImage? {
        val type = draroNex.value?.getOrNull(position)?.hardCardType
        return hardCardImages.firstOrNull { type != null && it.id == type }
            ?: hardCardImages.firstOrNull { it.id == defaultId }
    }
}
