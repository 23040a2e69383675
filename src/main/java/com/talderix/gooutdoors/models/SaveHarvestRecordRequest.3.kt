package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.toRealmInstant
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmObject

class SaveHarvestRecordRequest(): RealmObject {
    var submitted = false
    var isResumeRecord: Boolean = false

    var newFormResponse: RealmDictionary<FormAnswer> = realmDictionaryOf()
    var images: RealmDictionary<SaveHarvestRecordImage> = realmDictionaryOf()

    /**
     * Offline submission is allowed only while the record is unsent, not already accepted, not a
     * resume record, and has had at most 3 attempts (0 through 3).
     */
    fun shouldSubmitOffline(): Boolean =
        !submitted && !alreadySubmitted && attempt < 4 && !isResumeRecord

    companion object {
        /**
         * Creates a SaveHarvestRecordRequest from a feral swine map fill
         * This is a factory method specifically for feral swine submissions
         */
        fun createFromFeralSwineMap(map: Map<String, Any?>): SaveHarvestRecordRequest {
            val ims = SaveHarvestRecordRequest()
            ims.isFeralSwine = true

            // Convert map to RealmDictionary format
            ims.newFormResponse = realmDictionaryOf()
            for ((key, value) in map) {
                // Null entries are skipped. Other values are stored as their toString() text with
                // no question type.
                if (value != null) {
                    ims.newFormResponse[key] = FormAnswer(
                        answer = value.toString(),
                        qType = null,
                    )
                }
            }

            return ims
        }

        fun createFromGameCheckOfflineSubmission(
            submission: com.talderix.gooutdoors.models.FormSubmission,
            dataManager: com.talderix.gooutdoors.services.AppDataManager,
            encryptionService: EncryptionService
        ): SaveHarvestRecordRequest {
            // Load the form named by the response's FormId, if there is one
            val form = submission.response["FormId"]?.let {
                dataManager.getGameCheckFormsById((it as? String)?.toIntOrNull())
            }

            val encryptedCID = (submission.response["CustomerID"] as? String)?.let { encryptionService.encryptCid(it) }
            val dbDateSubmitted = (submission.response["DateSubmitted"] as? String)?.let { AppUtils.parseDate(it) }?.toRealmInstant()
            // A missing or non-numeric value gives null, and null leaves the field at its default.
            // For example, "45.2" gives 45.2 and "" gives null.
            val lat = (submission.response["Latitude"] as? String ?: "").toDoubleOrNull()
            val lng = (submission.response["Longitude"] as? String ?: "").toDoubleOrNull()
            val ipAddress = submission.response["IPAddress"] as? String
            val hTag = (submission.response["HarvestTagID"] as? String ?: "").toIntOrNull()
            val cId = (submission.response["ConfigurationId"] as? String ?: "").toIntOrNull()
            val appBuild = submission.response["AppBuild"] as? String

            val dbHarvestData = SaveHarvestRecordRequest()
            if(encryptedCID != null)
                dbHarvestData.encryptedCID = encryptedCID

            // Transform the flat map from form state into FormAnswer format
            dbHarvestData.newFormResponse = realmDictionaryOf()
            for ((alias, responseValue) in submission.response) {

                val question = form?.formInformation?.formQuestions?.find { it.alias == alias }
                if (form != null && question != null) {
                    // Check if this is an image question
                    val isImageQuestion = question.qType?.ordinal == com.talderix.gooutdoors.models.FormQuestionTypesEnum.IMAGE.ordinal

                    if (isImageQuestion) {
                        // Handle as image
                        val imagePath = responseValue as String

                        // Answers and images are keyed by question id, not alias. Aliases with no
                        // matching question are dropped.
                        dbHarvestData.images[question.id.toString()] =
                            com.talderix.gooutdoors.models.SaveHarvestRecordImage().apply {
                                mimeType = "image/jpeg"
                                // This stores the path string from the response, not the image
                                // bytes.
                                data = imagePath
                            }
                    } else {
                        // Handle as regular form answer
                        dbHarvestData.newFormResponse[question.id.toString()] = FormAnswer(
                            answer = responseValue as String,
                            qType = question.qType
                        )
                    }

                    // The record details are applied for each matched question
                    dbHarvestData.apply {
                        // These fields and formId, attempt and the submitted flags are set only
                        // once some alias matches a question of the loaded form. With no form or
                        // no match, they keep their defaults.
                        if(dbDateSubmitted != null)
                            dateSubmitted = dbDateSubmitted
                        if (lat != null)
                            latitude = lat
                        if(lng != null)
                            longitude = lng
                        if(ipAddress != null)
                            this.ipAddress = ipAddress
                        if(hTag != null)
                            harvestTagID = hTag
                        if(cId != null)
                            configurationId = cId
                        if(appBuild != null)
                            this.appBuild = appBuild
                        this.formId = form.formId
                        this.attempt = submission.attempt
                        this.submitted = submission.submitted
                        this.alreadySubmitted = submission.alreadySubmitted
                    }
                }
            }

            return dbHarvestData
        }
    }
}
