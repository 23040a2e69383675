package com.talderix.gooutdoors.utilities

/**
 * Names shared by the analytics calls: the log tag and the event logged for each Realm operation.
 */
object AnalyticsKeys {
    const val TAG = "Analytics"
    const val REALM_OPERATION = "realm_operation"
}
