/*
 * Logs a realm_operation event, then saves the list; the logged name is the list's own class, not
 * the element type.
 */
package com.talderix.gooutdoors.services

import android.util.Pair
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.types.RealmObject

suspend fun RealmManager.saveList(list: List<RealmObject>) {
    AppUtils.logAnalyticsEvent(
        "realm_operation",
        Pair("operation", "saveList"),
        Pair("object", list.javaClass.simpleName)
    )
    save(realm, list)
}
