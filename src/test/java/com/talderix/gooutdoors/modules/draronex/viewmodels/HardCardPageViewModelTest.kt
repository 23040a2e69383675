/*
 * Checks which customer's hard cards HardCardPageViewModel.loadDraroNex shows. Customers and card
 * responses are placed in the static lists of StoredDataInMemory, a Robolectric shadow, before the
 * view model is built. Asking for 1003 shows its single card. Asking for 1002, which has no card
 * response, switches to 1001, the first customer with cards.
 */
package com.talderix.gooutdoors.modules.draronex.viewmodels

import android.app.Application
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The hard card pages: the cards of the customer asked for, else of the first customer holding cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
class HardCardPageViewModelTest {

    /**
     * Builds one customer's card response in which each vararg value becomes a HardCardBase of
     * that type, so cards(1001, 1, 2) holds types 1 and 2.
     */
    private fun cards(customerId: Int, vararg types: Int) = GetCustomerDraroNexResponse().apply {
        this.customerId = customerId
        hardCards = realmListOf(*types.map { HardCardBase().apply { hardCardType = it } }.toTypedArray())
    }

    @Test
    fun theCustomerAskedForShowsTheirCardsAndOneWithoutCardsFallsBackToTheFirstWithCards() {
        // The static lists outlive each test, so they are cleared before being filled.
        StoredDataInMemory.customers.clear()
        StoredDataInMemory.customers.addAll(listOf(1001, 1002, 1003).map { id -> Customer().apply { this.id = id } })
        StoredDataInMemory.hardCards.clear()
        // 1002 gets no entry, which is the case that triggers the fallback below.
        StoredDataInMemory.hardCards.addAll(listOf(cards(1001, 1, 2), cards(1003, 1)))
        val viewModel = HardCardPageViewModel().apply { dataManager = AppDataManager(RuntimeEnvironment.getApplication()) }

        viewModel.loadDraroNex(1003)
        assertEquals(1003, viewModel.customerId)
        assertEquals(listOf(1), viewModel.draroNex.value?.map { it.hardCardType })
        // Only customers with card responses are listed, 1001 and then 1003, while 1002 is left
        // out.
        assertEquals(listOf(1001, 1003), viewModel.customerDraroNex.value.map { it.customer?.customerId })

        viewModel.loadDraroNex(1002)
        // 1002 has no cards, so customerId moves to 1001 and currentItems returns its two cards,
        // types 1 and 2.
        assertEquals(1001, viewModel.customerId)
        assertEquals(listOf(1, 2), viewModel.currentItems().map { it.hardCardType })
    }
}
