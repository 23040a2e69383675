/*
 * Runs a caller's change to a Realm object inside one realm.write transaction and copies the
 * changed object back with the given UpdatePolicy, after logging a realm_operation event.
 */
package com.talderix.gooutdoors.services

import android.util.Pair
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject

private fun RealmManager.applyModify(
    obj: RealmObject,
    modify: (RealmObject) -> Unit,
    updatePolicy: UpdatePolicy,
    realm: MutableRealm
) {
    modify(realm, obj) {
        val realmObject = it
        modify(realmObject)
        // Resume counts as enabled when the config or its resume settings are missing, so only an
        // explicit false blocks the copy.
        val isResume = config?.config?.goOutdoorsGameCheckSettings?.resumeSettings?.enabled ?: true

        // Resume records are not stored while resuming is disabled
        if (
            realmObject is SaveHarvestRecordRequest &&
            isResume == false &&
            realmObject.isResumeRecord == true
        ) {
            return@modify
        }

        realm.copyToRealm(realmObject, updatePolicy)
    }
}

suspend fun RealmManager.modifyObject(
    obj: RealmObject,
    modify: (RealmObject) -> Unit,
    updatePolicy: UpdatePolicy
){
    AppUtils.logAnalyticsEvent(
        "realm_operation",
        Pair("operation", "modifyObject"),
        Pair("object", obj.javaClass.simpleName)
    )
    realm.write {
        applyModify(obj, modify, updatePolicy, realm = this)
    }
}
