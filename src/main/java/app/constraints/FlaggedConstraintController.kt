/*
 * One controller class handles five constraint kinds, picked by controllerType: 0 charging, 1
 * device idle, 2 connected network, 3 unmetered network, and any other value storage-not-low.
 * hasConstraint tells whether a WorkSpec asks for that kind, and isConstrained casts the supplied
 * value to a Boolean or a NetworkState and reports whether it blocks the work.
 */
package app.constraints

import android.os.Build
import app.model.WorkSpec
import app.network.NetworkState
import app.trackers.ConstraintTracker
import app.work.NetworkType

class FlaggedConstraintController(tracker: ConstraintTracker, private val controllerType: Int) :
    ConstraintController(tracker) {
        override fun hasConstraint(workSpec: WorkSpec) = when(controllerType) {
            0 -> workSpec.constraints.requiresCharging

            1 -> workSpec.constraints.requiresDeviceIdle

            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED

            // On API 30 and above, a temporarily unmetered requirement also counts as needing an
            // unmetered network.
            3 -> workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED ||
                    (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)

            else -> workSpec.constraints.requiresStorageNotLow
        }

        override fun isConstrained(value: Any): Boolean {
            return when(controllerType) {
                0 -> !(value as Boolean)

                1 -> !(value as Boolean)

                // A connected network that is not validated still blocks the work.
                2 -> with(value as NetworkState) { !connected || !validated }

                3 -> with(value as NetworkState){ !connected || metered }

                else -> !(value as Boolean)
            }
        }
    }
