/*
 * Checks each stored resume submission against the resume settings in config2 and its game check
 * form, then deletes it by stringified id.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.services.toLocalDateTime
import java.time.LocalDateTime

// Deletes resume harvests that are expired or hold nothing worth resuming
suspend fun pruneExpiredHarvests(activity: MainActivity) {
    activity.dataManager.getResumeHarvestSubmissions().forEach { saveHarvestRecordRequest ->
        val lifetime: Long = activity.config2.goOutdoorsGameCheckSettings?.resumeSettings?.refreshPeriod ?: 24 // hours
        val markedExpired = activity.config2.goOutdoorsGameCheckSettings?.resumeSettings?.enabled ?: true
        val game =  activity.dataManager.getGameCheckFormsById(saveHarvestRecordRequest.formId)

        // Reaps when lastSaved plus the period is before now, or when resume is disabled, the
        // request is empty, its form is missing, or only default values are used; a request saved
        // 25 hours ago under the 24-hour default is reaped.
        val shouldReap =
            (saveHarvestRecordRequest.lastSaved != null && saveHarvestRecordRequest.lastSaved?.toLocalDateTime()?.plusHours(lifetime)!! < LocalDateTime.now())

            || !(markedExpired && !saveHarvestRecordRequest.isEmptyRequest() && game != null && !saveHarvestRecordRequest.areDefaultValuesUsedOnly(game))

        if (shouldReap) {
            activity.dataManager.deleteResumeHarvestSubmission(saveHarvestRecordRequest.id?.toString())
        }
    }
}
