package com.talderix.gooutdoors.workers

import android.content.Context
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.worker.tasks.CustomerHarvestTagsLoader
import app.worker.tasks.CustomerLicenseLoader
import app.worker.tasks.CustomerLoader
import app.worker.tasks.DraroNexLoader
import app.worker.tasks.ParamLookup
import app.worker.tasks.ReservationStorageLoader
import com.google.firebase.FirebaseApp
import com.talderix.gooutdoors.models.AwardPermitsResponse
import com.talderix.gooutdoors.models.CustomerReportRequest
import com.talderix.gooutdoors.models.CustomerWaterFowlStorage
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.HarvestRecordRequest
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.models.ReportParameter
import com.talderix.gooutdoors.models.ReportsConfig
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.GlobalConfigHolder
import com.talderix.gooutdoors.services.customerJalroRenFetcher
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.OfflineWmaSyncService
import com.talderix.gooutdoors.services.RealmManager
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmUUID
import java.time.Instant

/**
 * The background sync that SyncService queues: one module (MODULE_ID_PARAM) for the customers
 * (CUSTOMER_ID_PARAM) or the forms (FORM_IDS) of its input. WorkerFactoryProvider sets the services
 * after construction. A module that could not be fully synced is retried with WorkManager's backoff.
 */
class APIWorker(val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    lateinit var dataManager: AppDataManager
    lateinit var licenseService: LicenseService
    lateinit var gameCheckService: GameCheckService
    lateinit var offlineWmaSyncService: OfflineWmaSyncService
    lateinit var encryptionService: EncryptionService
    lateinit var realm: RealmManager
    lateinit var syncService: SyncService

    val wmaService: OfflineWmaSyncService
        get() = offlineWmaSyncService

    fun apiService(): LicenseService = licenseService

    fun cryptoService(): EncryptionService = encryptionService

    fun dataService(): AppDataManager = dataManager

    fun databaseService(): RealmManager = realm

    fun harvestService(): GameCheckService = gameCheckService

    private val customerIds by lazy { ParamLookup(this, 2)() as IntArray? }
    private val moduleId by lazy { ParamLookup(this, 3)() as ModuleId? }
    private val formIds by lazy { ParamLookup(this, 4)() as IntArray? }
    private val reportName by lazy { ParamLookup(this, 7)() as String? }

    override suspend fun doWork(): Result {
        val module = moduleId ?: return Result.failure()
        // The sync bar (SyncStatusCollector) names the module that is running.
        setProgress(workDataOf("ModuleID" to module.name))
        val synced = when (module) {
            ModuleId.Forms -> syncForms()
            ModuleId.CustomerReports -> forEachCustomer { _, encryptedCid -> syncReport(encryptedCid) }
            ModuleId.HarvestLimits -> gameCheckService.getHarvestLimitsAsync() != null
            ModuleId.PendingOfflineReports -> submitOfflineReports()
            ModuleId.CustomerDraroNex -> forEachCustomer { _, encryptedCid -> syncDraroNex(encryptedCid) }
            ModuleId.CustomerAwardPermits -> forEachCustomer { _, encryptedCid -> syncAwardPermits(encryptedCid) }
            ModuleId.CustomerWaterfowlBlinds -> forEachCustomer { cid, encryptedCid -> syncWaterfowlBlinds(cid, encryptedCid) }
            ModuleId.CustomerLicenses -> forEachCustomer { _, encryptedCid -> syncLicenses(encryptedCid) }
            // The customer's name, birth date, certificates and vehicles, saved on the stored customer.
            ModuleId.CustomerDemographics -> forEachCustomer { _, encryptedCid -> CustomerLoader(this)(encryptedCid) != null }
            ModuleId.CustomerReservations -> forEachCustomer { _, encryptedCid -> syncReservations(encryptedCid) }
            ModuleId.CustomerHarvestTags -> forEachCustomer { _, encryptedCid -> syncHarvestTags(encryptedCid) }
            ModuleId.CustomerJalroRen -> forEachCustomer { cid, encryptedCid -> syncJalroRen(cid, encryptedCid) }
        }
        if (!synced) return Result.retry()
        // Reports the server refused stay stored for the next sync; the sync bar tells of them.
        return if (refusedReports) Result.success(workDataOf("HarvestReportError" to true)) else Result.success()
    }

    /** Set when the server answered an offline report with other than success. */
    private var refusedReports = false

    /** Runs [sync] for each customer of the input with its encrypted id; true when every one succeeded. */
    private suspend fun forEachCustomer(sync: suspend (Int, String) -> Boolean): Boolean {
        var all = true
        for (cid in customerIds ?: IntArray(0)) {
            val encryptedCid = encryptionService.encryptCid(cid)
            if (encryptedCid == null || !sync(cid, encryptedCid)) all = false
        }
        return all
    }

    private suspend fun syncForms(): Boolean {
        val forms = (formIds ?: IntArray(0)).map { gameCheckService.getFormConfiguration(it) }
        dataManager.addOrUpdateGameCheckForms(forms.filterNotNull())
        return !forms.contains(null)
    }

    private suspend fun syncReport(encryptedCid: String): Boolean {
        val name = reportName ?: ""
        val request = CustomerReportRequest(name, mapOf(CID_PARAMETER to encryptedCid), ReportsConfig(name, ReportParameter(CID_PARAMETER)))
        return licenseService.getCustomerReportsAsync(request).await() as Boolean? == true
    }

    private suspend fun syncDraroNex(encryptedCid: String): Boolean {
        val response = DraroNexLoader(this)(encryptedCid) as GetCustomerDraroNexResponse
        // A failed request comes back as an empty response (customer 0), which is not stored.
        if (response.customerId != 0) dataManager.addOrUpdateCustomerDraroNex(listOf(response))
        return response.customerId != 0
    }

    private suspend fun syncHarvestTags(encryptedCid: String): Boolean {
        val tags = CustomerHarvestTagsLoader(this)(encryptedCid) as GetCustomerHarvestTagsResponse? ?: return false
        dataManager.addOrUpdateHarvestTags(listOf(tags))
        return true
    }

    /** The customer's reported harvests replace the stored ones. */
    private suspend fun syncJalroRen(cid: Int, encryptedCid: String): Boolean {
        val url = GlobalConfigHolder.globalConfig?.urls?.getCustomerJalroRen ?: return false
        val history = gameCheckService.customerJalroRenFetcher(encryptedCid, url) ?: return false
        dataManager.addOrUpdateJalroRen(listOf(history), listOf(cid))
        return true
    }

    private suspend fun syncAwardPermits(encryptedCid: String): Boolean {
        val response: AwardPermitsResponse = licenseService.getCustomerAwardPermits(encryptedCid) ?: return false
        response.huntApplications?.let { realm.save(it) }
        return true
    }

    private suspend fun syncLicenses(encryptedCid: String): Boolean {
        val licenses = CustomerLicenseLoader(this)(encryptedCid) ?: return false
        return dataManager.addOrUpdateCustomerLicenses(licenses)
    }

    private suspend fun syncReservations(encryptedCid: String): Boolean {
        val reservations = ReservationStorageLoader(this)(encryptedCid) ?: return false
        realm.save(reservations)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun syncWaterfowlBlinds(cid: Int, encryptedCid: String): Boolean {
        val blinds = licenseService.getWaterfowlBlindsAsync(encryptedCid).await() as List<WaterfowlBlind>? ?: return false
        dataManager.addOrUpdateWaterfowlBlinds(listOf(CustomerWaterFowlStorage().apply {
            customerId = cid
            waterFowlBlinds = blinds.toRealmList()
        }))
        return true
    }

    /**
     * Sends the harvest reports saved while offline. Reports that may no longer be sent are dropped;
     * each try counts as an attempt. The confirmation numbers of the sent ones go to [y], and the ids
     * of those the server sent back for answers (asking for a post report) to [z]. True when none is left to send, but for those the
     * server refused ([refusedReports]): only reports that could not reach it are retried.
     */
    private suspend fun submitOfflineReports(): Boolean {
        val saved = dataManager.getOfflineHarvestSubmissions() ?: return true
        val (toSend, toDrop) = saved.partition { it.shouldSubmitOffline() }
        for (report in toDrop) {
            AppUtils.logAnalyticsEvent("harvest_deleted_offline", Pair("deviceId", FirebaseApp.getInstance().options.applicationId))
            report.id?.let { dataManager.deleteOfflineHarvestSubmission(it) }
        }
        val confirmations = mutableListOf<String>()
        val postReports = mutableListOf<RealmUUID>()
        var all = true
        for (report in toSend) {
            realm.modifyObject(report) { it.attempt = it.attempt + 1 }
            val state = gameCheckService.saveHarvestRecordAsync(report.toHarvestRecordRequest(), null, true)
            if (state?.status == FormResult.Success) {
                state.confirmationNumber?.let { confirmations.add(it) }
                report.id?.let { id -> dataManager.deleteOfflineHarvestSubmission(id) }
            } else if (state?.status == FormResult.PostFormValidationFailed && report.postReport) {
                // The server sends it back for the answers it names: it is kept as an unfinished
                // report with them, and its post report (MainActivity.resumeHarvestSubmissions) reopens it.
                state.errorQuestionIds?.let { report.errorQuestionIds = it.toRealmList() }
                dataManager.addResumeHarvestReport(report)
                report.id?.let { postReports.add(it) }
            } else if (state != null) {
                refusedReports = true
            } else {
                all = false
            }
        }
        // Completed feral swine transports go in one bulk call; they are cleared once the server took them all.
        val transports = dataManager.getAllCompletedFeralSwineReports()
        if (transports.isNotEmpty()) {
            val states = gameCheckService.saveHarvestRecordBulkAsync(transports.map { it.toHarvestRecordRequest() }, true)
            if (states == null) {
                all = false
            } else if (states.all { it.status == FormResult.Success }) {
                states.mapNotNullTo(confirmations) { it.confirmationNumber }
                dataManager.deleteSwineCompletedTransportProgress()
            } else {
                refusedReports = true
            }
        }
        if (confirmations.isNotEmpty()) y.postValue(confirmations.joinToString(", "))
        if (postReports.isNotEmpty()) z.postValue(postReports)
        return all
    }

    companion object {
        private const val CID_PARAMETER = "customerId"

        /** The confirmation numbers of offline harvest reports just sent; MainActivity shows them and clears it. */
        @JvmField
        val y = MutableLiveData<String?>()

        /** The ids of offline reports sent back for answers that ask for a post report; MainActivity resumes them and clears it. */
        @JvmField
        val z = MutableLiveData<List<RealmUUID>?>()

        /** The resume-report ids whose submission is still pending. */
        @JvmField
        val pendingSubmissionIds = MutableLiveData<List<String>?>()

        /** The sync's progress, for observers of the worker as a whole. */
        @JvmField
        val liveData = MutableLiveData<Boolean?>()
    }
}

/** The body the server takes for a saved report: the same fields, the date as ISO-8601 text. */
fun SaveHarvestRecordRequest.toHarvestRecordRequest() = HarvestRecordRequest(
    requestId = requestId,
    formId = formId,
    encryptedCID = encryptedCID,
    exemptHunterCredentials = exemptHunterCredentials,
    dateSubmitted = Instant.ofEpochSecond(dateSubmitted.epochSeconds, dateSubmitted.nanosecondsOfSecond.toLong()).toString(),
    harvestTagID = harvestTagID,
    harvestTagTypeID = harvestTagTypeID,
    configurationId = configurationId,
    dupeCheck = dupeCheck,
    dupeThreshold = dupeThreshold,
    appBuild = appBuild,
    ipAddress = ipAddress,
    latitude = latitude,
    longitude = longitude,
    md5FormHash = md5FormHash,
    postReport = postReport,
    // The form fills the typed answers; a record stored before them still holds the plain map.
    formResponse = if (newFormResponse.isNotEmpty()) newFormResponse.mapValues { it.value?.answer } else formResponse.toMap(),
    images = images.mapNotNull { (key, image) -> image?.let { key to it } }.toMap()
)
