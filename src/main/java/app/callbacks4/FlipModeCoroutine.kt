package app.callbacks4

import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

suspend fun flipModeCoroutine(activity: MainActivity, useTestMode: Boolean) {
  // The outer finally ends the data load even if the catch block throws.
  var configPending = false
  try {
    try {
      activity.startDataLoad()
      activity.drawerLayout.closeDrawers()
      activity.dataManager.setTestMode(useTestMode)
      configPending = true
      // Reload the config
      activity.appConfig =
          activity.configService.getConfig(useTestMode, activity.isNetworkAvailable())
      configPending = false
      activity.dataSyncService.syncData(true)
      activity.viewModelStore.clear()
      // UI updates switch to the main thread.
      withContext(Dispatchers.Main) { testModeUiCoroutine(activity, useTestMode) }
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      // getConfig stores the config it loads, so only a failed load goes back to the old mode.
      if (configPending) {
        activity.dataManager.setTestMode(!useTestMode)
      }
      if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.e("MainActivity", "Exception caught attempting to get config in flipMode()")
      }
      // Other failures are recorded but not rethrown, so the caller gets a normal return.
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  } finally {
    activity.endDataLoad()
  }
}
