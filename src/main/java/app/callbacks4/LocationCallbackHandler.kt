/*
 * Receives location batches and stores each non-null location in turn on the activity, so the last
 * one in a batch wins.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationCallbackHandler(private val activity: MainActivity) : LocationCallback() {
  override fun onLocationResult(locationResult: LocationResult) {
    for (location in locationResult.locations) {
      if (location != null) {
        // Update the last known location
        activity.lastLocation = location
      }
    }
  }
}
