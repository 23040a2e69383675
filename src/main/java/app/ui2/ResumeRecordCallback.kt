package app.ui2

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

/**
 * The block that finishes saving a harvest request as its form's resume record: it is marked as
 * one and stamped with the time, so the activity's resume prompt finds it later.
 */
fun callbackToCompleteResumeRecordIdFetch(activity: MainActivity): (SaveHarvestRecordRequest) -> Unit = { request ->
    request.makeIsResumeRecord()
}
