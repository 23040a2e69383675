/*
 * Passes a harvest request to the realm manager's modifyObject, with the resume-record-id-fetch
 * completion callback built for this activity as its block.
 */
package app.callbacks4

import app.ui2.callbackToCompleteResumeRecordIdFetch
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun modifyHarvestObject(activity: MainActivity, request: SaveHarvestRecordRequest) {
    val realmManager = activity.dataManager.realmManager
    val callback = callbackToCompleteResumeRecordIdFetch(activity)
    // The second parameter keeps its default value
    realmManager.modifyObject(request, block = callback)
}
