package com.talderix.gooutdoors

import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.GlobalConfigHolder

import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerCollection
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.Token
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test shadow of AppDataManager's stored data (the app keeps it in Realm, which tests must not
 * open): the config, the remote keys and the customers, in memory. Use with
 * `@Config(instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])`.
 */
@Implements(AppDataManager::class)
class StoredDataInMemory {

    @Implementation
    fun getConfigFromOnline(): AppConfig = appConfig.also { GlobalConfigHolder.setGlobalConfig(it.config) }

    @Implementation
    fun getRemoteAppKeys(): RemoteAppKeys? = remoteKeys

    @Implementation
    fun getCustomers(): CustomerCollection =
        CustomerCollection().apply { customerList = customers.sortedByDescending { it.isPrimaryUser }.toMutableList() }

    @Implementation
    suspend fun addOrUpdateCustomer(customer: Customer): Boolean {
        customers.removeAll { it.id == customer.id }
        customers.add(customer)
        return true
    }

    @Implementation
    suspend fun setPrimaryUser(customerId: Int, token: Token?) {
        customers.filter { it.id == customerId }.forEach { it.isPrimaryUser = true; it.token = token }
    }

    companion object {
        var appConfig = AppConfig()
        var remoteKeys: RemoteAppKeys? = null
        val customers = mutableListOf<Customer>()
    }
}
