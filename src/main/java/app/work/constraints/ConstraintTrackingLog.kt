/*
 * Holds a log tag, computed by v_2.f on first access.
 */
package app.work.constraints

import W0.v_2

object ConstraintTrackingLog {
    val TAG: String = v_2.f("ConstraintTrkngWrkr")
}
