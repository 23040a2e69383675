/*
 * After a one-second pause, this logs the event if logging is enabled. Then, if the network is
 * available, it stores remote keys on a background dispatcher and starts observing view models on
 * the main thread.
 */
package app.callbacks4

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun onInternetOnTask(activity: MainActivity) {
    delay(1000)
    // isInitialized is checked first, so MainApplication.instance is read only after the
    // application is set up.
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i(activity.TAG, "onInternetOn")
    }
    if (activity.isNetworkAvailable()) {
        activity.lifecycleScope.launch(Dispatchers.Default) {
            activity.storeRemoteKeys()
        }

        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.observeViewModels()
        }
    }
}
