/*
 * Logs a realm_operation event naming the object's class, then saves the object through
 * RealmManager.save.
 */
package com.talderix.gooutdoors.services

import android.util.Pair
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.types.RealmObject

suspend fun RealmManager.saveObject(obj: RealmObject) {
    AppUtils.logAnalyticsEvent(
        "realm_operation",
        Pair("operation", "save"),
        Pair("object", obj.javaClass.simpleName)
    )
    save(realm, obj)
}
