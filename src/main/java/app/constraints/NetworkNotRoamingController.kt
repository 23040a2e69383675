/*
 * Handles work that must avoid roaming: hasConstraint matches the NOT_ROAMING requirement, and
 * isConstrained casts the value to NetworkState and blocks when it is disconnected or roaming.
 */
package app.constraints

import app.model.WorkSpec
import app.network.NetworkState
import app.trackers.ConstraintTracker
import app.work.Logger
import app.work.NetworkType

class NetworkNotRoamingController(tracker: ConstraintTracker) :
    ConstraintController(tracker) {
        companion object {
            private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
        }

        override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING

        override fun isConstrained(value: Any) = with(value as NetworkState){ !connected || !notRoaming }
    }
