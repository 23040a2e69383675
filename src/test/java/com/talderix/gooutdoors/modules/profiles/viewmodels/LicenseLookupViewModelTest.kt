/*
 * Drives LicenseLookupViewModel and LicenseLookupEmailViewModel through customer lookups against a
 * StubServer. The app config and remote keys are read from /seed.json and held in
 * StoredDataInMemory. setUp loads the config first and only then builds the API clients, sharing
 * one AppDataManager and one EncryptionService across LicenseService, SyncService and the view
 * model. Lookups finish asynchronously, so each test polls the main looper with awaitMain until a
 * field or LiveData changes. The cases are a single match, a config without customer modules,
 * several matches resolved by full SSN, no match, user name and password, and a refused request.
 */
package com.talderix.gooutdoors.modules.profiles.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.gson.JsonParser
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.StoredDataInMemory
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Adding a licence holder by lookup (name, date of birth and document, or user name and password): LicenseApi.getCustomerId on the stand-in server, then SyncService.syncNewCustomer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [StoredDataInMemory::class])
class LicenseLookupViewModelTest {

    /**
     * Assigned in setUp before each test.
     */
    private lateinit var server: StubServer
    private lateinit var viewModel: LicenseLookupViewModel
    private lateinit var syncService: SyncService
    private lateinit var encryption: EncryptionService
    /**
     * A getter, so the application is looked up on each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // seed.json is read from the test classpath, and !! fails if it is missing.
        val seed = JsonParser.parseString(javaClass.getResource("/seed.json")!!.readText()).asJsonObject
        val gson = AppUtils.createGson()
        // The same Gson is set on ApiClientFactory and used to parse the seed, so both read JSON
        // the same way.
        ApiClientFactory.gson = gson
        // Every {base} in the seeded config becomes this server's baseUrl, so the config's
        // endpoints reach the running stub.
        StoredDataInMemory.appConfig = gson.fromJson(seed.get("appConfig").toString().replace("{base}", server.baseUrl), AppConfig::class.java)
        StoredDataInMemory.remoteKeys = RemoteAppKeys.fromJson(seed.get("remoteKeys").toString())
        // The static customer list outlives each test, so it is emptied here.
        StoredDataInMemory.customers.clear()
        // WorkManager can be initialized only once in a process, and runCatching swallows the
        // error a repeated call raises.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        // The lookup reports to analytics, which needs the Firebase app the application starts.
        startFirebase(context)
        // The app's start loads the config, which points the API clients at the server.
        val dataManager = AppDataManager(context).apply { getConfigFromOnline() }
        // A single EncryptionService is shared, so values encrypted in the tests match those the
        // services use.
        encryption = EncryptionService(context)
        val api = ApiClientFactory(context).apply { this.dataManager = dataManager; utilities = LicenseUtils() }
        val licenses = LicenseService(context).apply { apiService = api; this.dataManager = dataManager; encryptionService = encryption }
        // SyncService gets the WorkManager instance whose queued work the first test reads back.
        syncService = SyncService(context).apply {
            this.dataManager = dataManager; apiService = api; encryptionService = encryption; workManager = WorkManager.getInstance(context)
        }
        viewModel = LicenseLookupViewModel().apply { this.dataManager = dataManager; licenseService = licenses; encryptionService = encryption }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls done every 20 ms for at most 10 seconds, idling the main looper each round so that
     * posted updates land. On timeout it returns without failing, and the assertion after it
     * reports the problem.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One last idle applies whatever was posted as the condition became true.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The date of birth gets a midnight time, so 1984-03-17 becomes 1984-03-17T00:00:00, and
     * stateId is left empty.
     */
    private fun request(lastName: String, dob: String, document: String, type: String) =
        CustomerLookupRequest(dob = "${dob}T00:00:00", lastName = lastName, lastFourSSN = document, documentTypeId = type, stateId = "")

    @Test
    fun aLookupThatMatchesOneCustomerStoresAndSyncsThatCustomer() {
        viewModel.lookupLicense(syncService, request("Lindqvist", "1984-03-17", "7781", "S"))
        awaitMain { viewModel.customer != null }

        assertEquals(1001, viewModel.customer?.id)
        // The matched customer is stored, and it is the only one.
        assertEquals(listOf(1001), StoredDataInMemory.customers.map { it.id })
        // The customer's sync fetches its licences among the customer modules.
        val queued = WorkManager.getInstance(context).getWorkInfosByTag("APIWorker_LicenseLookupTag").get().flatMap { it.tags }
        // containsAll ignores other tags and their order.
        assertTrue(queued.containsAll(listOf("CustomerLicenses", "CustomerDemographics", "CustomerReservations")))
    }

    @Test
    fun aLookupUnderAConfigWithNoCustomerModulesStillGivesTheCustomer() {
        // The found customer then has no module to sync.
        StoredDataInMemory.appConfig.config!!.customerSpecificModules.clear()
        // The lookup is the same as in the first test, but the config's module list has been
        // emptied just before.
        viewModel.lookupLicense(syncService, request("Lindqvist", "1984-03-17", "7781", "S"))
        awaitMain { viewModel.customer != null }

        assertEquals(1001, viewModel.customer?.id)
    }

    @Test
    fun severalMatchesAskForTheFullSsnWhichThenPicksTheCustomer() {
        val first = request("Birkeland", "1991-08-02", "1234", "1")
        viewModel.lookupLicense(syncService, first)
        // With several matches, the view model keeps the request in fullSSNRequest instead of
        // setting a customer.
        awaitMain { viewModel.fullSSNRequest.value != null }

        // The pending request must equal the one sent, compared by value.
        assertEquals(first, viewModel.fullSSNRequest.value)
        assertEquals(StoredDataInMemory.appConfig.config?.goOutdoorsLicenseSettings?.fullSSNSyncMessage, viewModel.lookupMessage.value)
        // Nothing is stored until a single customer is chosen.
        assertTrue(StoredDataInMemory.customers.isEmpty())

        // copy keeps every field of the first request and adds the encrypted full SSN, after which
        // the lookup resolves to customer 1003.
        viewModel.lookupLicense(syncService, first.copy(encryptedSSN = encryption.encryptCid("430559876")))
        awaitMain { viewModel.customer != null }
        assertEquals(1003, viewModel.customer?.id)
    }

    @Test
    fun aLookupThatMatchesNobodyShowsTheNoCustomerMessage() {
        viewModel.lookupLicense(syncService, request("Lindqvist", "1984-03-17", "0000", "S"))
        // Waits for loading to end, since no customer will ever be set in this case.
        awaitMain { viewModel.lookupLoading.value == false }

        assertEquals("No customer matches the details given.", viewModel.lookupMessage.value)
        assertTrue(StoredDataInMemory.customers.isEmpty())
    }

    @Test
    fun theUserNameAndPasswordLookupRefusesAWrongPasswordAndAddsTheCustomerForTheRightOne() {
        // Shares the first view model's data manager and licence service, so it talks to the same
        // server and store.
        val email = LicenseLookupEmailViewModel().apply { dataManager = viewModel.dataManager; licenseService = viewModel.licenseService }
        // Each lookup runs on IO in the view model's own scope, and the helper waits for that job
        // before any assertion.
        fun lookUp(password: String) = email.viewModelScope.launch(Dispatchers.IO) {
            email.lookupCustomer(CustomerLookupRequest(userName = "avery@example.test", encryptedPassword = encryption.encryptCid(password)), syncService)
        }.also { job -> awaitMain { job.isCompleted } }

        lookUp("trail-1985")
        // On a wrong password the no-match text is put in emailAddress, and nothing is stored.
        assertEquals("No customer matches the details given.", email.emailAddress.value)
        assertTrue(StoredDataInMemory.customers.isEmpty())

        lookUp("trail-1984")
        // The right password sets lookupCustomer and stores customer 1001.
        assertEquals(1001, email.lookupCustomer?.id)
        assertEquals(listOf(1001), StoredDataInMemory.customers.map { it.id })
    }

    @Test
    fun aRefusedLookupReportsTheServerError() {
        // The request carries an empty last name.
        viewModel.lookupLicense(syncService, request("", "1984-03-17", "7781", "S"))
        awaitMain { viewModel.lookupError.value == true }

        assertEquals(true, viewModel.lookupError.value)
        // After the error, lookupSubmitted reads false.
        assertEquals(false, viewModel.lookupSubmitted.value)
    }
}
