/*
 * Loads the app config, then sets up one-minute location updates, the location callback, the map
 * license and the subtitle view. In test mode it shows the subtitle and puts the test environment
 * into the state store. The post-load UI work runs to completion before the deep link is handled.
 */
package app.callbacks4

import android.util.Log
import android.view.View
import android.widget.TextView
import offline2.OfflineArcGISMapHelper
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.runBlocking
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

suspend fun configLoadCoroutine(activity: MainActivity, useTestMode: Boolean) {
  // Logging happens only when the application is initialized and its data manager allows logging.
  if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
    Log.i(activity.TAG, "Before setConfig")
  }
  MainActivity.loadAppConfig(activity, useTestMode)
  if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
    Log.i(activity.TAG, "After setConfig")
  }

  activity.isSyncing = true
  if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
    Log.i(activity.TAG, "afterConfigLoaded")
  }

  // Used as both the interval and the minimum interval, 60000 ms, so updates come about once a
  // minute.
  val interval = 60000L // Centralized interval
  activity.mLocationRequest =
      LocationRequest.Builder(100, interval)
          .setMinUpdateIntervalMillis(interval) // Fastest update interval
          .setMinUpdateDistanceMeters(0f) // Minimum displacement
          .setWaitForAccurateLocation(true) // Wait for accurate bootstrap
          .build()
  activity.requestLocationUpdate()
  activity.mLocationCallback = LocationCallbackHandler(activity)
  OfflineArcGISMapHelper.setArcGisLicense(activity.dataManager)

  activity.subtitleText = activity.findViewById<TextView>(R.id.subtitleText)
  // Outside test mode the subtitle keeps whatever visibility the layout gives it.
  if (useTestMode) {
    activity.subtitleText?.visibility = View.VISIBLE
    activity.stateStore.value = activity.dataManager.getTestEnvironment()
  }

  runBlocking { postLoadUiCoroutine(activity) }
  activity.handleDeepLink(null)
}
