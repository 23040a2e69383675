package app.callbacks4

import android.location.Location
import android.os.Looper
import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.services.AppDataManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import common.AppUtils

class TaskCompleteListener(private val activity: MainActivity, private val index: Int) : O4.f_2<Any?> {
	override fun onComplete(task: Task<Any?>) {
		// Index 0 only logs "Review Complete"; any other index reads the task result as a
		// Location.
		when (index) {
			0 -> {
				if (AppUtils.isInitialized()) {
					val application = AppUtils.getApplication()
					if (AppDataManager(application).shouldLogData()) {
						Log.i(activity.logTag, "Review Complete")
					}
				}
			}
			else -> {
				// A failed task changes nothing. A successful one stores the location or, when
				// there is none, starts location updates.
				if (task.j() && task.h() != null) {
					activity.currentLocation = task.h() as Location
				} else if (task.j() && task.h() == null) {
					// No known location yet: ask for updates on the current thread's looper
					LocationServices.getFusedLocationProviderClient(activity)
						.requestLocationUpdates(activity.mLocationRequest, activity.mLocationCallback, Looper.myLooper())
				}
			}
		}
	}
}
