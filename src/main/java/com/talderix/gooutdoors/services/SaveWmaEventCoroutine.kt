package com.talderix.gooutdoors.services

import android.util.Log
import app.AppRuntime
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SaveWmaEventCoroutine(private val owner:OfflineWmaSyncService, private val request:SaveWMAEventRequest) {
    /**
     * Returns null when no API interface can be created or the call throws. Failures are logged
     * when data logging is allowed and are reported to Crashlytics.
     */
    suspend operator fun invoke():SaveWmaEventResponse?{
        try { val interf = owner.apiService.createWMAInterface() ?: return null; return interf.saveWMAEvent(request = request) }
        catch (e: Exception) {
            val message = "Error Upon Saving WMA Form\n${e.message}"
            if (AppRuntime.isLoggingEnabled() && AppDataManager(AppRuntime.appContext()).shouldLogData()) { Log.e(owner.tag, message) }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}
