/*
 * Checks LicenseListPageViewModel.selectPrimaryCustomer and the adapter it fills from the
 * customers held in StoredDataInMemory. When nobody is primary, the call makes the first stored
 * customer primary, returns it and lists it first. Once someone is already primary, the call
 * returns null and that customer leads the list. The second test binds each adapter row to a view
 * holder and reads its label, to check that a display name replaces the full name.
 */
package com.talderix.gooutdoors.modules.profiles.viewmodels

import android.app.Application
import android.widget.FrameLayout
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The licence holders list: the stored customers, primary user first; one is always primary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
class LicenseListPageViewModelTest {

    /**
     * Builds a customer with an id and a first and last name, from which fullName() is formed.
     */
    private fun customer(id: Int, first: String, last: String) = Customer().apply { this.id = id; firstName = first; lastName = last }

    @Test
    fun withNoPrimaryUserTheFirstCustomerBecomesPrimaryAndIsListedFirst() = runBlocking {
        // The static list outlives each test, so it is cleared first.
        StoredDataInMemory.customers.clear()
        // 1002 is stored first even though its id is higher, which makes store order and id order
        // disagree.
        StoredDataInMemory.customers.addAll(listOf(customer(1002, "Jonah", "Birkeland"), customer(1001, "Avery", "Lindqvist")))
        val viewModel = LicenseListPageViewModel().apply { dataManager = AppDataManager(RuntimeEnvironment.getApplication()) }

        // Nobody is primary, so 1002, the first stored customer, is made primary and returned.
        assertEquals(1002, viewModel.selectPrimaryCustomer()?.id)
        assertEquals(listOf("Jonah Birkeland", "Avery Lindqvist"), viewModel.customerAdapter!!.items.map { it.fullName() })

        // A primary user exists: nobody else is made primary, and the primary user is listed first.
        StoredDataInMemory.customers.forEach { it.isPrimaryUser = it.id == 1001 }
        // The store now marks 1001 primary, so the call returns null and re-lists the customers
        // with 1001 first.
        assertNull(viewModel.selectPrimaryCustomer())
        assertEquals(listOf(1001, 1002), viewModel.customerAdapter!!.items.map { it.id })
    }

    /** A renamed holder is listed under the display name given; the others under their full names. */
    @Test
    fun aRenamedHolderIsListedUnderTheNameGiven() = runBlocking {
        StoredDataInMemory.customers.clear()
        StoredDataInMemory.customers.addAll(listOf(customer(1002, "Jonah", "Birkeland").apply { isPrimaryUser = true; displayName = "Walleye Jonah" }, customer(1001, "Avery", "Lindqvist")))
        val viewModel = LicenseListPageViewModel().apply { dataManager = AppDataManager(RuntimeEnvironment.getApplication()) }
        viewModel.selectPrimaryCustomer()
        val adapter = viewModel.customerAdapter!!
        // Each row gets a new holder over a bare FrameLayout parent with view type 0, and binding
        // fills its label; the label text is what the row shows.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, position) }.label.text.toString()
        }
        // The primary holder's display name replaces Jonah Birkeland, while Avery keeps the full
        // name.
        assertEquals(listOf("Walleye Jonah", "Avery Lindqvist"), rows)
    }
}
