/*
 * Sends one WMA event save request through the owner's WMA interface and returns the response. It
 * returns null when no interface is available or the call fails. Cancellation is rethrown so the
 * calling coroutine stops; other errors are logged under the owner's tag and recorded.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication
import kotlin.coroutines.cancellation.CancellationException

class SaveWmaEventCoroutine(private val owner:OfflineWmaSyncService, private val request:SaveWMAEventRequest) {
    suspend operator fun invoke():SaveWmaEventResponse?{
        try { val interf = owner.apiService.createWMAInterface() ?: return null; return interf.saveWMAEvent(request = request) }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) {
            val message = "Error Upon Saving WMA Form\n${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) { Log.e(owner.tag, message) }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}
