/*
 * Handles Play services task completions for MainActivity by index. Index 0 only logs that the
 * review finished, when logging is allowed. Any other index treats the result as a location: a
 * non-null result becomes the activity's current location. A successful task with no result starts
 * location updates using the activity's request and callback, and a failed task does nothing.
 */
package app.callbacks4

import android.location.Location
import android.os.Looper
import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.services.AppDataManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.talderix.gooutdoors.MainApplication
import com.google.android.gms.tasks.OnCompleteListener
class TaskCompleteListener(private val activity: MainActivity, private val index: Int) : OnCompleteListener<Any?> {
	override fun onComplete(task: Task<Any?>) {
		when (index) {
			0 -> {
				if (MainApplication.isInitialized()) {
					val application = MainApplication.instance
					if (AppDataManager(application).shouldLogData()) {
						Log.i(activity.logTag, "Review Complete")
					}
				}
			}
			else -> {
				if (task.isSuccessful && task.result != null) {
					activity.currentLocation = task.result as Location
				} else if (task.isSuccessful && task.result == null) {
					// No known location yet: ask for updates on the current thread's looper
					LocationServices.getFusedLocationProviderClient(activity)
						.requestLocationUpdates(activity.mLocationRequest, activity.mLocationCallback, Looper.myLooper())
				}
			}
		}
	}
}
