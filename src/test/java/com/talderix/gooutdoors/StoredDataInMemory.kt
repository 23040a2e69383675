/*
 * Replaces AppDataManager's stored data with the lists and values in the companion, so every
 * shadowed call reads or changes the same shared state. A test fills appConfig, remoteKeys or the
 * lists before the app reads them, and nothing here clears them. Reads hand back new collections,
 * while writes change the companion lists in place.
 */
package com.talderix.gooutdoors

import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.GlobalConfigHolder

import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerCollection
import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.CustomerLicenseCollection
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.Token
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test shadow of AppDataManager's stored data (the app keeps it in Realm, which tests must not
 * open): the config, the remote keys, the customers, their licences and hard cards, in memory. Use with
 * `@Config(instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])`.
 */
@Implements(AppDataManager::class)
class StoredDataInMemory {

    /**
     * Besides returning appConfig, this pushes its config (which may be null) into
     * GlobalConfigHolder, so code that reads the global holder sees the same config.
     */
    @Implementation
    fun getConfigFromOnline(): AppConfig = appConfig.also { GlobalConfigHolder.setGlobalConfig(it.config) }

    @Implementation
    fun getRemoteAppKeys(): RemoteAppKeys? = remoteKeys

    /**
     * Boolean sorts true after false, so descending order puts the primary users first; the sort
     * is stable, so all other customers keep their insertion order.
     */
    @Implementation
    fun getCustomers(): CustomerCollection =
        CustomerCollection().apply { customerList = customers.sortedByDescending { it.isPrimaryUser }.toMutableList() }

    @Implementation
    suspend fun addOrUpdateCustomer(customer: Customer): Boolean {
        // Replaces by id: an earlier entry with the same id is removed and the new one appended,
        // so an updated customer moves to the end of the list.
        customers.removeAll { it.id == customer.id }
        customers.add(customer)
        return true
    }

    @Implementation
    suspend fun setPrimaryUser(customerId: Int, token: Token?) {
        // Sets the flag and token on each customer with this id; other customers keep their flag,
        // and an unknown id changes nothing.
        customers.filter { it.id == customerId }.forEach { it.isPrimaryUser = true; it.token = token }
    }

    @Implementation
    suspend fun addOrUpdateCustomerLicenses(license: CustomerLicense): Boolean {
        // At most one licence is stored per customerId, so a new licence replaces any earlier one
        // for that customer whatever its other fields.
        licenses.removeAll { it.customerId == license.customerId }
        licenses.add(license)
        return true
    }

    @Implementation
    fun getCustomerLicenses(): CustomerLicenseCollection = CustomerLicenseCollection().apply { customerLicenseList = licenses.toMutableList() }

    /**
     * Returns the first hard card stored for the customer, or null when none is stored.
     */
    @Implementation
    fun getCustomerDraroNex(customerId: Int): GetCustomerDraroNexResponse? = hardCards.firstOrNull { it.customerId == customerId }

    /**
     * Always empty, and the hardCards list is not read here.
     */
    @Implementation
    fun getAllHardCardImages(): List<HardCardImage> = emptyList()

    /**
     * Companion members are shared by every shadow instance the runner creates.
     */
    companion object {
        var appConfig = AppConfig()
        var remoteKeys: RemoteAppKeys? = null
        val customers = mutableListOf<Customer>()
        val licenses = mutableListOf<CustomerLicense>()
        val hardCards = mutableListOf<GetCustomerDraroNexResponse>()
    }
}
