/*
 * Turns sync requests into WorkManager jobs for APIWorker. Each job carries a module name, a sync
 * type, a banner flag and either customer IDs or form IDs, and needs a connected network. Three
 * triggers feed the request builders: on-demand calls that enqueue at once, the application-launch
 * set, and the data-expired set, which compares server update dates with the stored last-synced
 * dates. syncData runs the one-time migration and the optional server-change reset first, then
 * joins the launch and data-expired lists into one batch under the unique name "APIWorker".
 * Callers can then observe progress by tag through getFlow, and every path shares the injected
 * fields and the configuration read through dataManager.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FormIdsResponse
import com.talderix.gooutdoors.models.GoOutdoorsLicenseSettings
import com.talderix.gooutdoors.models.LastSyncedDates
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.models.SyncConfigValue
import com.talderix.gooutdoors.models.SyncType
import com.talderix.gooutdoors.models.UpdatesRequest
import com.talderix.gooutdoors.models.UpdatesResponse
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.views.SyncBarView
import com.talderix.gooutdoors.workers.APIWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Suppress("NAME_SHADOWING")
class SyncService(context: Context) : BaseService(context) {

    /**
     * Used as the log tag in fetchUpdatesList; methods with a tag parameter hide it, and there tag
     * names the unique work and a request tag instead.
     */
    val tag: String = SyncService::class.java.simpleName

    /**
     * Built once on first use from the stored customers, so customers saved later are not in it
     * for the life of this instance; every stored customer needs a non-null id, since !! throws
     * otherwise.
     */
    private val customersList: List<Int> by lazy {
        dataManager.getCustomers().customerList.map { it.id!!.toInt() }
    }
    /**
     * Read again through dataManager on each access, so one method may read it several times; a
     * null config makes the module filters below drop every module.
     */
    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    /**
     * Created on first use and then shared by migration, the server-change reset and the
     * data-expired checks.
     */
    private val lastSyncedDates: LastSyncedDates by lazy { LastSyncedDates.initialize(dataManager) }
    var syncBarView: SyncBarView? = null

    /**
     * Does nothing unless customerIds is non-empty or Forms is requested, so a Forms-only request
     * works with no customers. Modules missing from config are dropped, and each kept module
     * becomes one request. All non-null requests are enqueued together as unique work named tag
     * with REPLACE, which cancels any unfinished work under that name.
     */
    fun syncItemsOnRequest(moduleIDs: List<ModuleId>, customerIds: List<Int>, showBanner: Boolean, tag: String, syncByDeepLink: Boolean = false) {
        if (!customerIds.isNullOrEmpty() || moduleIDs.contains(ModuleId.Forms)) {
            val moduleIds = moduleIDs.filter { moduleID ->
                config?.module?.any { it.moduleId == moduleID } ?: false
            }

            // sync items
            val list = moduleIds.map {
                when (it) {
                    ModuleId.CustomerReports -> {
                        // Uses every stored customer from customersList, not the customerIds
                        // passed in.
                        createCustomerReportsWorkRequest(showBanner, SyncType.OnDemand, customersList, "",syncByDeepLink)
                    }
                    ModuleId.Forms -> {
                        // runBlocking blocks the calling thread until the IO fetch ends, so fresh
                        // form IDs are saved before getAllFormIdsToSync reads them on the next
                        // line.
                        runBlocking {
                            getFormIDs()?.let { response -> dataManager.saveAvailableFormIDs(response.toRealmObject()) }
                        }
                        val formIds = config?.getAllFormIdsToSync(dataManager)

                        if (!formIds.isNullOrEmpty()) {
                            createFormsWorkRequest(
                                formIds,
                                SyncType.OnDemand,
                                showBanner,
                                syncByDeepLink,
                                tag
                            )
                        } else {
                            // A Forms module with no IDs yields null, which is filtered out before
                            // enqueueing; if every entry is null, nothing is enqueued.
                            null
                        }
                    }
                    else -> {
                        createAPIWorkRequest(it, customerIds, SyncType.OnDemand, showBanner, tag, syncByDeepLink)
                    }
                }
            }
            if (list.any { it != null }) workManager.beginUniqueWork(tag, ExistingWorkPolicy.REPLACE, list.filterNotNull()).enqueue()
        }
    }

    /**
     * Single-customer variant: hash becomes the only value in CUSTOMER_ID_PARAM for every kept
     * module, and Forms and CustomerReports get no special handling here. APPEND_OR_REPLACE queues
     * the batch after unfinished work of the same name, or starts fresh if that work failed or was
     * cancelled, so several new customers in a row do not cancel each other.
     */
    private fun syncItemsOnRequest(moduleIDs: List<ModuleId>, hash: Int, showBanner: Boolean, tag: String) {
        val moduleIds = moduleIDs.filter { moduleID ->
            config?.module?.any { it.moduleId == moduleID } ?: false
        }
        // sync items
        val list = moduleIds.map {
            createAPIWorkRequest(it, hash, SyncType.OnDemand, showBanner, tag)
        }
        if (list.isNotEmpty()) workManager.beginUniqueWork(tag, ExistingWorkPolicy.APPEND_OR_REPLACE, list).enqueue()
    }

    /**
     * Skips the config filter and the customer-list guard: the module is enqueued even if config
     * lacks it or customerIds is empty, and it replaces unfinished work named tag.
     */
    fun syncItemOnRequest(moduleID: ModuleId, customerIds: List<Int>, showBanner: Boolean, tag: String) {
        val work = createAPIWorkRequest(moduleID, customerIds, SyncType.OnDemand, showBanner, tag,false)
        workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, work)
    }

    /**
     * A List argument resolves to the public overload above (REPLACE), while the Int overload
     * further down goes through the private APPEND_OR_REPLACE path.
     */
    fun <T : SyncConfigValue> syncItemsOnRequest(configValue: T, customerIds: List<Int>, showBanner: Boolean, tag: String) {
        syncItemsOnRequest(configValue.syncOnDemand, customerIds, showBanner, tag,false)
    }

    /** The licence settings' syncOnDemand modules for the one customer cid. */
    fun syncItemsOnRequest(goOutdoorsLicenseSettings: GoOutdoorsLicenseSettings, cid: Int, showBanner: Boolean, tag: String) {
        // Goes through the private Int overload, so this batch is appended to unfinished work
        // named tag rather than replacing it.
        syncItemsOnRequest(goOutdoorsLicenseSettings.syncOnDemand, cid, showBanner, tag)
    }

    fun <T : SyncConfigValue> syncItemsOnRequest(configValue: T, hash: Int, showBanner: Boolean, tag: String) {
        syncItemsOnRequest(configValue.syncOnDemand, hash, showBanner, tag)
    }

    /**
     * An empty list enqueues nothing. reportName travels as REPORT_NAME_PARAM; with the default
     * tag, REPLACE cancels whatever unfinished "APIWorker" chain syncData queued.
     */
    fun syncCustomerReportOnRequest(customerIdsToSync: List<Int>, reportName:String, showBanner: Boolean = true, tag: String = "APIWorker") {
        if(customerIdsToSync.isNotEmpty()) {
            val work = createCustomerReportsWorkRequest(showBanner, SyncType.OnDemand, customerIdsToSync, reportName,false)
            workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.REPLACE, work)
        }
    }

    /**
     * Builds but does not enqueue the launch-time requests, and returns null when config or its
     * module list is null. The list is ordered by moduleId's natural ordering, and mapNotNull
     * drops a Forms entry that has no IDs to sync.
     */
    suspend fun syncItemsOnApplicationLaunch(showBanner: Boolean): List<OneTimeWorkRequest>? {
        return config?.module?.filter {
            // modules synced on application launch
            it.type == SyncType.OnApplicationLaunch
        }?.sortedBy { it.moduleId }?.mapNotNull {
            when (it.moduleId) {
                ModuleId.Forms -> {
                    // Unlike the on-demand path, this suspends instead of blocking, then saves the
                    // IDs before reading them back.
                    getFormIDs()?.let { response -> dataManager.saveAvailableFormIDs(response.toRealmObject()) }
                    val formIds = config?.getAllFormIdsToSync(dataManager)

                    if (!formIds.isNullOrEmpty()) {
                        createFormsWorkRequest(formIds, SyncType.OnApplicationLaunch, showBanner)
                    } else {
                        null
                    }
                }
                ModuleId.CustomerReports -> {
                    createCustomerReportsWorkRequest(showBanner, SyncType.OnApplicationLaunch, customersList, "")
                }
                else -> {
                    createAPIWorkRequest(it.moduleId, customersList, SyncType.OnApplicationLaunch, showBanner)
                }
            }
        }
    }

    // migrates stored customers from shared preferences
    suspend fun migrateFromSharedPreferences() {
        // Clears the last-synced dates before customers are re-added; the preferences are cleared
        // only after every customer has been saved and queued, so an exception part-way leaves
        // them in place.
        lastSyncedDates.clear()

        // migrate customers
        dataManager.getCustomersFromSharedPreferences().customerList.forEach {
            // Each migrated customer goes through syncNewCustomer with the banner on, appending
            // its customer-specific modules to the "APIWorker" chain.
            syncNewCustomer(it, true, "APIWorker")
        }
        dataManager.clearMigratedSharedPreferences()
    }

    // fetch last updated dates for the customers and forms
    suspend fun fetchUpdatesList(customerList: List<Int>? = null, formIds : List<Int>? = null): UpdatesResponse? {
        // Any exception yields null, the same result as a missing updates interface, so callers
        // cannot tell the two apart.
        return try {
            val customers = customerList ?: this@SyncService.customersList
            // Customer IDs are sent only in encrypted form, one entry per customer in the same
            // order.
            val risk = customers.map {
                encryptionService.encryptCid(it)
            }
            // The stored form IDs are refreshed only when the caller gives none, so the fallback
            // on the next line reads current IDs.
            if (formIds == null) {
                getFormIDs()?.let { dataManager.saveAvailableFormIDs(it.toRealmObject()) }
            }
            // The caller's IDs come first, then config's IDs, then an empty list; a null config
            // therefore sends no form IDs.
            val formIDs = formIds ?: config?.getAllFormIdsToSync(dataManager)?.toList() ?: emptyList()
            val updateList = apiService.createUpdatesInterface()?.getUpdatesList(request = UpdatesRequest(formIDs, risk))
            if (updateList != null) AppUtils.logAnalyticsEvent("lastupdate_synced")
            updateList
        } catch (e: Exception) {
            // Logging needs both an initialized application and shouldLogData, and a fresh
            // AppDataManager is built just for that check.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData())
                Log.e(tag, "Exception Caught on fetching updates", e)
            null
        }
    }

    /**
     * Returns null only when there is no config or module list; otherwise it returns a possibly
     * empty list of requests that are not yet enqueued.
     */
    suspend fun syncItemsOnDataExpired(customerList: List<Int>? = null, showBanner: Boolean = true): List<OneTimeWorkRequest>? {
        val modules = config?.module?.filter {
            // modules synced when their data has expired
            it.type == SyncType.OnDataExpired
        }?.sortedBy { it.moduleId } ?: return null

        val updateList = fetchUpdatesList(customerList)

        // Keeps, for each customer, only the dates of data-expired modules. With no response, the
        // fallback is keyed by all stored customers even when customerList was given.
        val lastUpdated: Map<Int, Map<ModuleId, Date>> = if (updateList != null) {
            updateList.customerLastUpdated.mapValues { (_, dates) ->
                dates.filter { entry -> modules.map { it.moduleId }.contains(entry.key) }
            }
        } else {
            // without an updates list every module counts as updated now
            customersList.associateWith { modules.associate { it.moduleId to Date() } }
        }

        // getModulesToSync maps each customer to the modules it needs, and this inverts that into
        // one request per module. For example, {1: [A, B], 2: [A]} becomes the pairs (A,1), (B,1),
        // (A,2), grouped as {A: [1, 2], B: [1]}, which gives two requests.
        val work = lastSyncedDates.getModulesToSync(lastUpdated)
            .flatMap { (customerId, moduleIds) -> moduleIds.map { it to customerId } }
            .groupBy({ it.first }, { it.second })
            .map { (moduleId, customerIds) ->
                createAPIWorkRequest(moduleId, customerIds, SyncType.OnDataExpired, showBanner)
            }
            .toMutableList()

        if(modules.any { it.moduleId == ModuleId.Forms }) {
            // Uses the form dates when the response has them. An empty result from there stays
            // empty, because ?: falls back to config's full form list only on null.
            val formIds = updateList?.formLastUpdated?.let { lastSyncedDates.getFormsToSync(it) }
                ?: config?.getAllFormIdsToSync(dataManager)?.toList()
            if (!formIds.isNullOrEmpty()) {
                work.add(createFormsWorkRequest(
                    formIds,
                    SyncType.OnDataExpired,
                    showBanner,
                    false
                ))
            }
        }

        if(modules.any { it.moduleId == ModuleId.HarvestLimits }) {
            // Defaults to true when there is no response or no harvest-limit date, so harvest
            // limits sync; the request carries an empty customer array.
            val harvestLimitsToSync = updateList?.harvestLimitsLastUpdated?.let { lastSyncedDates.getHarvestLimitsToSync(it) } ?: true
            if (harvestLimitsToSync) {
                work.add(createAPIWorkRequest(ModuleId.HarvestLimits, listOf(),SyncType.OnDataExpired, showBanner))
            }
        }

        if(modules.any { it.moduleId == ModuleId.CustomerReports }) {

            // Added with no date check whenever CustomerReports is a data-expired module, and it
            // covers all stored customers.
            work.add(createCustomerReportsWorkRequest(showBanner, SyncType.OnDataExpired, customersList, "",false))
        }

        return work
    }

    /**
     * Migration and the server-change reset run before either list is built, so the data-expired
     * comparison sees the cleared last-synced dates.
     */
    suspend fun syncData(isChangingServer: Boolean = false, showDeepLinkBanner : Boolean = true) {
        if(!dataManager.hasMigrationOccurred()) {
            /*
               migrate once from shared preferences
             */
            migrateFromSharedPreferences()
        }
        /*
            If changing servers clear the data between modes
         */
        if(isChangingServer) {
            lastSyncedDates.clear()
            dataManager.clearDataBetweenModes()
        }

        // Launch requests come first in the batch and data-expired ones after; a null from either
        // step counts as empty, and an empty batch enqueues nothing.
        val workList = syncItemsOnApplicationLaunch(showDeepLinkBanner) ?: emptyList()
        val dateList = syncItemsOnDataExpired(null, showDeepLinkBanner) ?: emptyList()

        val newList = mutableListOf<OneTimeWorkRequest>()
        newList.addAll(workList)
        newList.addAll(dateList)

        // A server change replaces pending work from the old server. Otherwise APPEND_OR_REPLACE
        // runs this batch after the existing "APIWorker" chain, or starts a new chain when the
        // earlier one failed or was cancelled.
        if (newList.isNotEmpty()) workManager
            .beginUniqueWork("APIWorker",if(isChangingServer) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE, newList)
            .enqueue()
    }

    /**
     * Saves the customer before queuing anything, then syncs only config's customer-specific
     * modules for it, appended to the existing chain. A null config still saves the customer but
     * queues nothing, and customer.id must be non-null.
     */
    suspend fun syncNewCustomer(customer: Customer, showBanner : Boolean = false, tag:String = "APIWorker") {
        // save customer
        dataManager.addOrUpdateCustomer(customer)
        config?.customerSpecificModules?.let {
            val moduleIds = it.map { item -> item.moduleId }
            syncItemsOnRequest(moduleIds, customer.id!!.toInt(), showBanner, tag)
        }
    }

    /**
     * Nothing happens for an empty list or when config has no customer-specific modules; otherwise
     * the public overload enqueues with REPLACE.
     */
    fun syncCustomerIds(customerIdsToSync: List<Int>, showBanner: Boolean = true, tag: String = "APIWorker") {
        if (customerIdsToSync.isNotEmpty()) {
            val list = config?.customerSpecificModules?.map { it.moduleId }
            if (list != null) {
                syncItemsOnRequest(list, customerIdsToSync, showBanner, tag)
            }
        }
    }

    /**
     * Shared builder for module requests: the request may run expedited while quota lasts,
     * otherwise runs as ordinary work, and waits for a connected network.
     */
    private fun createAPIWorkRequest(moduleIds: ModuleId, customerIDs: List<Int>, type: SyncType, showNotificationBanner: Boolean = true, tag :String = "APIWorker", syncByDeepLink:Boolean=false): OneTimeWorkRequest {
        val workRequest = OneTimeWorkRequest.Builder(APIWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                workDataOf(
                    "CUSTOMER_ID_PARAM" to customerIDs.toIntArray(),
                    "MODULE_ID_PARAM" to moduleIds.name,
                    "SYNC_BANNER_PARAM" to showNotificationBanner,
                    "SYNC_TYPE_PARAM" to type.name
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        // Tags let observers such as getFlow select requests: ShowSyncBanner and FROM_DEEP_LINK
        // mark the flags, tag joins the caller's group, and the module name identifies the module.
        if (showNotificationBanner)
            workRequest.addTag("ShowSyncBanner")
        if (syncByDeepLink)
            workRequest.addTag("FROM_DEEP_LINK")
        workRequest.addTag(tag)
        workRequest.addTag(moduleIds.name)

        // linear backoff
        workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        // With LINEAR and 10 seconds, a retried request waits about 10, 20, then 30 seconds on its
        // first, second and third retry.
        val builtRequest = workRequest.build()
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData())
            Log.i("APIWorker", "ModuleID = $moduleIds, customerIDs = $customerIDs")
        return builtRequest
    }

    /**
     * Wraps the one customer ID in a list and never sets the deep-link tag.
     */
    private fun createAPIWorkRequest(moduleId: ModuleId, customerId : Int, type: SyncType, showNotificationBanner: Boolean = true, tag :String = "APIWorker"): OneTimeWorkRequest {
        return createAPIWorkRequest(moduleId, listOf(customerId), type, showNotificationBanner, tag,false)
    }

    /**
     * Always tagged "APIWorker" and never with a caller's tag, so getFlow's default tag observes
     * it whatever unique name it is enqueued under.
     */
    private fun createCustomerReportsWorkRequest(showNotificationBanner: Boolean = true,type: SyncType, customerIDs:List<Int>,reportID :String,syncByDeepLink:Boolean = false): OneTimeWorkRequest {
        val workRequest = OneTimeWorkRequest.Builder(APIWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                workDataOf(
                    "CUSTOMER_ID_PARAM" to customerIDs.toIntArray(),
                    "MODULE_ID_PARAM" to ModuleId.CustomerReports.name,
                    "SYNC_BANNER_PARAM" to showNotificationBanner,
                    "SYNC_TYPE_PARAM" to  type.name,
                    "REPORT_NAME_PARAM" to reportID
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        if (showNotificationBanner)
            workRequest.addTag("ShowSyncBanner")
        if (syncByDeepLink)
            workRequest.addTag("FROM_DEEP_LINK")

        workRequest.addTag("APIWorker")
        workRequest.addTag(ModuleId.CustomerReports.name)

        // linear backoff
        workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        return workRequest.build()
    }

    /**
     * Sends the form IDs under FORM_IDS with no customer IDs; tag defaults to "APIWorker" and is
     * added alongside the Forms module tag.
     */
    private fun createFormsWorkRequest(formIds :  Collection<Int>, type: SyncType, showNotificationBanner: Boolean = true,syncByDeepLink:Boolean = false, tag :String = "APIWorker"): OneTimeWorkRequest {
        val workRequest = OneTimeWorkRequest.Builder(APIWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                workDataOf(
                    "FORM_IDS" to formIds.toIntArray(),
                    "MODULE_ID_PARAM" to ModuleId.Forms.name,
                    "SYNC_BANNER_PARAM" to showNotificationBanner,
                    "SYNC_TYPE_PARAM" to  type.name,
                )
            )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
        if (showNotificationBanner)
            workRequest.addTag("ShowSyncBanner")
        if (syncByDeepLink)
            workRequest.addTag("FROM_DEEP_LINK")
        workRequest.addTag(tag)
        workRequest.addTag(ModuleId.Forms.name)

        // linear backoff
        workRequest.setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)

        return workRequest.build()
    }

    // fetch the form IDs available for syncing
    private suspend fun getFormIDs(): FormIdsResponse? = withContext(Dispatchers.IO) {
        fetchFormIds()
    }

    // Observe active work Jobs
    suspend fun getFlow(refreshData: MutableLiveData<ServiceStatus>?, tag: String = "APIWorker"){
        workManager.getWorkInfosByTagLiveData(tag).asFlow().collect(SyncStatusCollector(this, refreshData))
    }

    /**
     * All four injected fields must be set before any sync method or the lazy customersList runs;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiClientFactory

    @Inject
    lateinit var  workManager : WorkManager

    @Inject
    lateinit var  encryptionService : EncryptionService

    @Inject
    lateinit var dataManager: AppDataManager
}
