/*
 * Handles work that needs a metered network: hasConstraint matches only the METERED requirement,
 * and isConstrained casts the value to NetworkState and blocks when it is disconnected or not
 * metered.
 */
package app.constraints

import app.model.WorkSpec
import app.network.NetworkState
import app.trackers.ConstraintTracker
import app.work.Logger
import app.work.NetworkType

class NetworkMeteredController(tracker: ConstraintTracker) :
    ConstraintController(tracker) {
        companion object {
            private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
        }

        override fun hasConstraint(workSpec: WorkSpec) =
            workSpec.constraints.requiredNetworkType == NetworkType.METERED

        override fun isConstrained(value: Any) = with(value as NetworkState) { !connected || !metered }
    }
