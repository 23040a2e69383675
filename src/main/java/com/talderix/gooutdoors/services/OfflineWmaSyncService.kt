/*
 * Submits WMA check-in forms that were stored offline, tells the user what went through, and
 * replaces the locally stored WMA event list. handleOfflineWMASubmission drives the flow.
 * saveOfflineWMAForms passes a synchronized list to gameCheckService.syncForms and returns what
 * the list holds afterwards. A non-empty result is shown in a dialog on the main thread, and then
 * the event list is fetched again and saved to Realm. performOfflineCheckIn and saveWMAForm handle
 * single forms and count attempts. Every lateinit collaborator must be assigned before any method
 * uses it.
 */
package com.talderix.gooutdoors.services

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.AllWmaEventsResponse
import com.talderix.gooutdoors.models.AvailabilityResponse
import com.talderix.gooutdoors.models.CustomerWmaEventsRequest
import com.talderix.gooutdoors.models.CustomerWmaEventsResponse
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.utilities.AppUtils
import app.checkin.CheckInStatus
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronizes WMA events and submits offline WMA check-in forms to the server.
 */
class OfflineWmaSyncService(context: Context) : BaseService(context) {
    // The tag used for logging messages from this class.
    val tag = OfflineWmaSyncService::class.simpleName

    /**
     * The constructor does not set these, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gameCheckService: GameCheckService
    lateinit var encryptionService: EncryptionService
    lateinit var apiService: ApiClientFactory
    lateinit var realmManager: RealmManager
    lateinit var dataManager: AppDataManager

    // Builds a confirmation message for the user outlining the results of the offline submission.
    private fun buildMessage(submissionResults: List<WmaSubmissionResults>): String {
        var msg = ""
        submissionResults.forEach { result ->
            var conf: String? = null

            // A CheckOut result takes the offline check-out prefix from config, and every other
            // state takes the check-in prefix.
            when(result.eventState) {
                CheckInStatus.CheckOut -> {
                    conf = config?.wmaEventsSettings?.offlineCheckOutConf
                }
                else -> {
                    conf = config?.wmaEventsSettings?.offlineCheckInConf
                }
            }

            // Each entry is the prefix, the event name and the sign-in id in parentheses. For
            // example, name Ridge and id 42 append the prefix followed by "Ridge (42)".
            msg = "$msg$conf${result.eventName} (${result.signInId})"
        }

        return msg
    }

    /**
     * This is read again from dataManager on every access, so two reads in one call can see
     * different configs.
     */
    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    // Submits one stored form; requests that failed or used up their attempts are collected in pendingRequests.
    suspend fun performOfflineCheckIn(
        request: SaveWMAEventRequest,
        pendingRequests: MutableList<SaveWMAEventRequest>,
        submissionResults: MutableList<WmaSubmissionResults>
    ) {
        // A request with 3 or more attempts goes straight to pendingRequests with no network call.
        // For example, a form that fails at attempt 2 is raised to 3, so the next pass parks it.
        if (request.attempt >= 3) {
            pendingRequests.add(request)
            return
        }

        val response = saveWMAForm(request)
        if (response != null && response.success) {
            // A missing sign-in id becomes 0, a missing name becomes empty, and a missing state
            // counts as CheckIn. valueOf throws if eventState matches no CheckInStatus name.
            submissionResults.add(WmaSubmissionResults(response.wmaSignInId ?: 0, request.eventName ?: "", CheckInStatus.valueOf(request.eventState ?: CheckInStatus.CheckIn.name)))
        } else {
            // The request object itself is changed, so the higher count travels with it into
            // pendingRequests.
            request.attempt++
            pendingRequests.add(request)
        }
    }

    private suspend fun syncAllCustomerWMAEvents() = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
        val wmaInterface = apiService.createWMAInterface() ?: return@withContext
        val wmaEvents = wmaInterface.getAllWMAEvents()

        // Stored events are deleted only when the server returned a response, so a null result
        // keeps the old list.
        wmaEvents?.let {
            realmManager.deleteAll(WMAParentEvent::class)
            realmManager.save(wmaEvents.events)
        }
    }

    suspend fun syncCustomerWMAEvents(customerId: Int?): Unit = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
        val customerIdInt = customerId ?: return@withContext
        val encryptedCid = encryptionService.encryptCid(customerIdInt) ?: return@withContext
        val wmaInterface = apiService.createWMAInterface()
        val request = CustomerWmaEventsRequest(encryptedCid, 1)

        wmaInterface?.getCustomerWMAEvents(request = request)
    }

    // Fetches the number of available participants for a specific daily event.
    suspend fun getDailyParticipantsAvailable(siteId: Int, eventId: Int): AvailabilityResponse? = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
        val availableParticipants = DailyParticipantLimitLoader(this@OfflineWmaSyncService, eventId, siteId)()
        availableParticipants
    }

    /**
     * Orchestrates the full offline WMA submission workflow.
     */
    suspend fun handleOfflineWMASubmission(context: Context) {
        val submissionResults = saveOfflineWMAForms()
        // The dialog and both event refreshes run only when at least one form produced a result.
        if (submissionResults.isEmpty()) {
            // Nothing was submitted from the offline forms.
        } else {
            // Show a confirmation dialog to the user on the main thread.
            withContext(Dispatchers.Main){
                showOfflineSubmissionDialog(submissionResults, context)
            }


            syncAllCustomerWMAEvents()
            syncWMAEvents()

        }
    }

    private suspend fun saveOfflineWMAForms(): List<WmaSubmissionResults> = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
        // Only an explicit false skips submission. A missing config or setting still lets the
        // forms be sent.
        if (config?.wmaEventsSettings?.offlineSignInEnabled == false) return@withContext listOf()

        // Collections.synchronizedList makes additions from different threads lock the list one at
        // a time.
        val synchronizedList = Collections.synchronizedList(mutableListOf<WmaSubmissionResults>())
        gameCheckService.syncForms(synchronizedList)
        synchronizedList
    }

    private fun showOfflineSubmissionDialog(submissionResults: List<WmaSubmissionResults>, context: Context) {
        val builder = AlertDialog.Builder(context, 2131952894)
        builder.setMessage(buildMessage(submissionResults))
            .setCancelable(true)
            .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.setTitle("Offline Confirmation")
        dialog.show()

        // The positive button can be looked up only after show(), so it is styled once the dialog
        // is on screen.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button.setBackgroundResource(2131099678)
        button.setTextColor(-1)
    }

    suspend fun saveWMAForm(saveWMAData: SaveWMAEventRequest): SaveWmaEventResponse? = withContext(Dispatchers.IO) {
        // Attempts to save the wma data to the server.
        val saveResponse = SaveWmaEventCoroutine(this@OfflineWmaSyncService, saveWMAData)()

        saveResponse
    }

    // Orchestrates synchronizing all data that has been transacted.
    suspend fun syncWMAForms(): Boolean {
        // Unlike saveOfflineWMAForms, this path requires the setting to be explicitly true, so a
        // null config returns false.
        if (config?.wmaEventsSettings?.offlineSignInEnabled != true) return false

        val submissionResults = Collections.synchronizedList(mutableListOf<WmaSubmissionResults>())
        val gameCheckService = gameCheckService

        // Call the sync function, passing the synchronized list for the coroutine to interact with.
        return withContext(Dispatchers.IO) {
            gameCheckService.syncForms(submissionResults)
        }
    }

    suspend fun syncCustomerWMA(cid: Int?): Pair<Int, CustomerWmaEventsResponse?>? {
        if (cid == null) return null
        val customerId = encryptionService.encryptCid(cid) ?: return null
        var wmaResponse: CustomerWmaEventsResponse? = null

        val wmaInterface = apiService.createWMAInterface()
        val request = CustomerWmaEventsRequest(customerId, 1)

        // When no interface can be built, the pair still holds the unencrypted cid, with a null
        // response.
        if (wmaInterface != null) wmaResponse = wmaInterface.getCustomerWMAEvents(request = request)

        return Pair(cid, wmaResponse)
    }

    suspend fun syncWMAEvents(): Boolean {
        try {
            val wmaInterface = apiService.createWMAInterface(timeout = 35L)

            wmaInterface ?: return false

            val wmaEvents: AllWmaEventsResponse? = wmaInterface.getAllWMAEvents()
            val events = wmaEvents?.events

            if (events == null) return false
            // The stored list is replaced, not merged, so a non-null but empty events list leaves
            // the store empty.
            realmManager.deleteAll(WMAParentEvent::class)
            realmManager.save(events)

            AppUtils.logAnalyticsEvent("wma_events_update", Pair("success", "true"))
        } catch (e: Exception) {
            val message = "Error Upon Sync of WMA Events\n${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(tag, message)
            }
            AppUtils.logAnalyticsEvent("wma_events_update", Pair("success", "false"))

            // Every exception, whether from the network call or from the Realm writes, is reported
            // to analytics and ends in false. The console log depends on the logging setting.
            return false
        }
        return true
    }
}
