/*
 * Asks the WMA interface, built by the service's API service, for an event's daily participant
 * limit, sending the event id, the day window and an optional check-in time threshold from the
 * service config. It returns null when no interface can be created or any non-cancellation
 * exception is thrown, and such exceptions are sent to Crashlytics.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AvailabilityResponse
import com.talderix.gooutdoors.models.WmaDailyLimitRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalTime
import kotlin.coroutines.cancellation.CancellationException

class DailyParticipantLimitLoader(
    private val service: OfflineWmaSyncService,
    private val eventId: Int,
    private val maxDaysInFuture: Int
) {
    suspend operator fun invoke(): AvailabilityResponse? {
        try {
            val config = service.config
            // This is null when the config or its event settings are absent, and the request is
            // still sent with a null threshold.
            val thresholdTime: LocalTime? = config?.wmaEventsSettings?.timeThresholdCheckIn
            val wmaInterface = service.apiService.createWMAInterface() ?: return null
            return wmaInterface.getWMADailyParticipantLimit(
                request = WmaDailyLimitRequest(
                    eventId,
                    maxDaysInFuture,
                    thresholdTime
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so that the generic catch below does not turn coroutine cancellation into a
            // null result.
            throw e
        } catch (e: Exception) {
            val message = "Error Upon Getting Daily Participants Available\n${e.message}"
            // Only log locally when the app context is available and data logging is enabled
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(service.tag, message)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
    }

}
