package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

/**
 * Clears the resume-record state of a stored harvest record.
 */
internal suspend fun clearResumeRecordCoroutine(dataManager: AppDataManager, saveHarvestRecord: SaveHarvestRecordRequest) {
    // The change is made inside modifyObject so it applies to the stored record.
    dataManager.realmManager.modifyObject(saveHarvestRecord) { record ->
        record.clearIsResumeRecord()
    }
}
