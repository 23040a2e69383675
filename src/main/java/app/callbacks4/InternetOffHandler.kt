/*
 * Handles lost network: after 100 ms it may log, and if the network is still down it shows the
 * sync bar's retry state and refreshes the list.
 */
package app.callbacks4

import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.views.SyncBarView
import kotlinx.coroutines.delay

// Internet Off Handler
suspend fun callbackToHandleInternetOff(activity: MainActivity) {
    val forcedDelay = 100L
    delay(forcedDelay)
    // The initialization check comes first, so AppDataManager is built only after the application
    // is initialized.
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i(activity.TAG, "onInternetOff")
    }
    if (!activity.isNetworkAvailable()) {
        val syncBar = activity.findViewById<SyncBarView>(R.id.sync_bar)
        syncBar.forceVisibility { syncBar.showRetry() }
        activity.refreshRecyclerAdapter()
    }
}
