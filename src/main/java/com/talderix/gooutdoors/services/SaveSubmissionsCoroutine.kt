/*
 * An empty list deletes every saved harvest request. A non-empty list is saved without deleting
 * anything, then logged as harvest_saved_offline with the Firebase applicationId under the key
 * deviceId.
 */
package com.talderix.gooutdoors.services

import android.util.Pair
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.FirebaseApp

suspend fun AppDataManager.saveSubmissions(submissions: List<SaveHarvestRecordRequest>) {
    val deviceId = FirebaseApp.getInstance().options.applicationId
    if (submissions.isEmpty()) {
        realmManager.deleteAllSavedHarvestReportRequests()
    } else {
        realmManager.save(submissions)

        AppUtils.logAnalyticsEvent(
            "harvest_saved_offline",
            Pair("deviceId", deviceId)
        )
    }
}
