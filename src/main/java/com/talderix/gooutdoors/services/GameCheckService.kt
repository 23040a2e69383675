package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import app.checkin.CheckInStatus
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.HarvestRecordRequest
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Game check: the harvest forms and their configurations, saving harvest reports, the harvest
 * limits, and sending the WMA check-ins that were stored while offline.
 */
class GameCheckService(context: Context) : BaseService(context) {
    lateinit var dataSyncService: SyncService
    lateinit var dataManager: AppDataManager
    lateinit var encryptionService: EncryptionService
    lateinit var apiService: ApiClientFactory

    val tag = "GameCheckService"

    /** Read again from the data manager on every access. */
    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    /** The configuration of one form from the server, or null when it cannot be had. */
    suspend fun getFormConfiguration(formId: Int): GetFormConfigurationResponse? = fetchFormConfiguration(formId)

    /** The customer's harvest tags from the server, fetched on the IO dispatcher; null when they cannot be had. */
    fun getCustomerHarvestTagsAsync(cid: String): Deferred<GetCustomerHarvestTagsResponse?> =
        CoroutineScope(Dispatchers.IO).async { fetchCustomerHarvestTags(cid) }

    /** Sends one harvest report; null when there is no client or the server refused it. */
    suspend fun saveHarvestRecordAsync(request: HarvestRecordRequest?, url: String?, logError: Boolean): HarvestFormState? {
        if (request == null) return null
        return try {
            val api = apiService.createGamecheckInterface() ?: return null
            val response = if (url != null) api.saveHarvestRecord(request, url) else api.saveHarvestRecord(request)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            if (logError) log("Exception caught on saveHarvestRecord: ${e.message}")
            null
        }
    }

    /** Sends several harvest reports in one call; null when there is no client or the server refused them. */
    suspend fun saveHarvestRecordBulkAsync(requests: List<HarvestRecordRequest>?, logError: Boolean): List<HarvestFormState>? {
        if (requests.isNullOrEmpty()) return null
        return try {
            val api = apiService.createGamecheckInterface() ?: return null
            val response = api.saveHarvestRecordBulk(requests)
            if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            if (logError) log("Exception caught on saveHarvestRecordBulk: ${e.message}")
            null
        }
    }

    /** Fetches the harvest limits and keeps them in the store; null when they cannot be had. */
    suspend fun getHarvestLimitsAsync(): GetHarvestRulesResponse? {
        return try {
            val api = apiService.createGamecheckInterface() ?: return null
            val limits = api.getHarvestLimits()
            dataManager.realmManager.save(limits)
            limits
        } catch (e: Exception) {
            log("Exception caught on getHarvestLimits: ${e.message}")
            null
        }
    }

    /**
     * Sends the WMA check-ins stored while offline, adding a result for each one the server took.
     * A check-in is tried at most three times; the ones still unsent stay stored. True when none is left.
     */
    suspend fun syncForms(submissionResults: MutableList<WmaSubmissionResults>): Boolean {
        val realmManager = dataManager.realmManager
        val rows = realmManager.getAll(SaveWMAEventRequest::class)
        val stored: List<SaveWMAEventRequest> = realmManager.realm.copyFromRealm(rows)
        if (stored.isEmpty()) return true
        val pending = mutableListOf<SaveWMAEventRequest>()
        val wmaInterface = apiService.createWMAInterface(timeout = 30L)
        for (request in stored) {
            if (request.attempt >= 3 || wmaInterface == null) {
                pending.add(request)
                continue
            }
            val response = try {
                wmaInterface.saveWMAEvent(request = request)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log("Exception caught on saveWMAEvent: ${e.message}")
                null
            }
            if (response != null && response.success) {
                submissionResults.add(
                    WmaSubmissionResults(
                        response.wmaSignInId ?: 0,
                        request.eventName ?: "",
                        if (request.eventState == CheckInStatus.CheckOut.name) CheckInStatus.CheckOut else CheckInStatus.CheckIn
                    )
                )
            } else {
                request.attempt++
                pending.add(request)
            }
        }
        // Only the check-ins read above are removed; one stored meanwhile is sent next time.
        realmManager.delete(realmManager.realm, rows)
        if (pending.isNotEmpty()) realmManager.save(pending)
        return pending.isEmpty()
    }

    private fun log(message: String) {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(tag, message)
        }
    }

    companion object {
        /** The key a harvest request is listed under: its id. */
        @JvmStatic
        fun requestKey(request: SaveHarvestRecordRequest): RealmUUID? = request.id
    }
}
