/*
 * Deletes the stored resume submission matching the request's id when there is one, then always
 * refreshes the activity's list adapter.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

suspend fun discardResumeHarvest(saveHarvestRecordRequest: SaveHarvestRecordRequest?, activity: MainActivity) {
    saveHarvestRecordRequest?.id?.let { id ->
        activity.dataManager.deleteResumeHarvestSubmission(id)
    }
    activity.refreshRecyclerAdapter()
}
