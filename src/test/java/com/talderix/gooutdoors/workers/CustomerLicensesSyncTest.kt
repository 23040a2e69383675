/*
 * Checks that the CustomerLicenses module stores each customer's licences from the stub server,
 * and that a licence list keeps only licences that have not expired. Storage is provided by the
 * StoredDataInMemory shadow: setUp seeds its config and keys from seed.json, with the config
 * pointed at this run's server, and clears its licences. Every AppDataManager built in a test
 * reads and writes those shared fields, so the worker's writes can be seen by the managers built
 * for the assertions.
 */
package com.talderix.gooutdoors.workers

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.google.gson.JsonParser
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The licence page's data: the licence module a looked-up customer's sync queues stores that customer's licences, which the licence page lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
class CustomerLicensesSyncTest {

    private lateinit var server: StubServer
    /**
     * These are getters, so every read creates a new context lookup and a new AppDataManager; they
     * share data only through StoredDataInMemory.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val dataManager get() = AppDataManager(context)

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // A missing seed.json resource fails setUp through the !!.
        val seed = JsonParser.parseString(javaClass.getResource("/seed.json")!!.readText()).asJsonObject
        // The "{base}" placeholder in the seeded config is replaced with the stub's URL, so every
        // configured endpoint targets this test's server.
        StoredDataInMemory.appConfig = AppUtils.createGson().fromJson(seed.get("appConfig").toString().replace("{base}", server.baseUrl), AppConfig::class.java)
        StoredDataInMemory.remoteKeys = RemoteAppKeys.fromJson(seed.get("remoteKeys").toString())
        // The stored licences are shared across tests and must start empty for each one.
        StoredDataInMemory.licenses.clear()
        // The app's Gson and Firebase are set up before any worker is built, as the app's start
        // does.
        ApiClientFactory.gson = AppUtils.createGson()
        startFirebase(context)
    }

    @After
    fun tearDown() = server.stop()

    /** The worker as WorkManager builds it for the module queued for these customers. */
    private fun worker(module: String, vararg customerIds: Int): APIWorker {
        // The vararg ids arrive as an IntArray, the type the worker reads for its customer
        // parameter.
        val params = workerParameters(workDataOf("CUSTOMER_ID_PARAM" to customerIds, "MODULE_ID_PARAM" to module, "SYNC_TYPE_PARAM" to "OnDemand"))
        val data = dataManager
        val encryption = EncryptionService(context)
        val licenses = LicenseService(context).apply { apiService = apiClientsOf(data); dataManager = data; encryptionService = encryption }
        // The worker and its licence service are wired to the same data manager and encryption
        // service.
        return APIWorker(context, params).apply { dataManager = data; encryptionService = encryption; licenseService = licenses }
    }

    @Test
    fun theLicenceModuleStoresTheCustomersLicencesFromTheServer() = runBlocking {
        assertEquals(ListenableWorker.Result.success(), worker("CustomerLicenses", 1001).doWork())

        val stored = dataManager.getCustomerLicenseByCID(1001)
        // The licence numbers must come back in the server's order.
        assertEquals(listOf("L-2026-5501", "L-2026-5502", "L-2026-5503"), stored.licenses.map { it.licenseNumber })
        // Another customer's licences are not stored with them.
        assertEquals(emptyList<License>(), dataManager.getCustomerLicenseByCID(1002).licenses.toList())
    }

    @Test
    fun aCustomerTheServerDoesNotKnowIsRetried() = runBlocking {
        assertEquals(ListenableWorker.Result.retry(), worker("CustomerLicenses", 4242).doWork())
        // On retry nothing is stored for the unknown customer.
        assertEquals(emptyList<CustomerLicense>(), StoredDataInMemory.licenses)
    }

    @Test
    fun theLicencePageListsOnlyLicencesThatHaveNotExpired() {
        fun license(number: String, expiresInDays: Long?) = License().apply {
            licenseNumber = number
            // Days are turned into seconds from now: -1 gives 86,400 seconds in the past and 30
            // gives 2,592,000 seconds ahead; null leaves the licence without an expiration date.
            expirationDate = expiresInDays?.let { RealmInstant.from(System.currentTimeMillis() / 1000 + it * 86_400, 0) }
        }
        val stored = CustomerLicense().apply {
            customerId = 1001
            licenses = realmListOf(license("expired", -1), license("current", 30), license("no end", null))
        }
        // With a null argument, the expired licence is dropped, the licence with no end date is
        // kept, and the original order is preserved.
        assertEquals(listOf("current", "no end"), stored.getActiveLicenses(null).map { it.licenseNumber })
    }
}
