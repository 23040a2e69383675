/*
 * Awaits the sync job's result and logs whether it finished without errors; a failed result is
 * logged and always reported to Crashlytics.
 */
package offline2

import android.util.Log
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication

/**
 * Retrieves and logs the result of an [OfflineMapSyncJob].
 */
suspend fun logSyncResult(job: OfflineMapSyncJob) {
    job.result().onSuccess {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i("TAG", "success = ${!it.hasErrors}")
        }
    }.onFailure {
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e("OfflineArcGISMapHelper", "Error on offline map sync", it)
        }
        // Crash reporting runs even when local logging is off, because it sits outside the logging
        // check.
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
