package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.toLocalDate
import com.talderix.gooutdoors.services.toLocalDateTime
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.format.DateTimeFormatter
import java.util.Random

open class SaveHarvestRecordRequest: RealmObject {
    companion object {
    }

    @PrimaryKey
    var id: RealmUUID? = RealmUUID.random()
    var formId: Int = 0
    var encryptedCID: String = ""
    var dateSubmitted: RealmInstant = RealmInstant.now()

    var harvestTagID: Int? = null
    var harvestTagTypeID: Int? = null

    var dupeCheck: Boolean? = null
    var dupeThreshold: Int? = null

    var appBuild: String = ""

    var formResponse: RealmDictionary<String?> = realmDictionaryOf()
    var newFormResponse: RealmDictionary<FormAnswer> = realmDictionaryOf()

    var exemptHunterCredentials: ExemptHunterCredentials? = null

    var ipAddress: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var images: RealmDictionary<SaveHarvestRecordImage> = realmDictionaryOf()
    var isFeralSwine: Boolean = false
    var isFeralSwineComplete: Boolean = false

    var configurationId: Int? = null
    var attempt: Int = 0
    var submitted: Boolean = false
    var alreadySubmitted: Boolean = false
    var isResumeRecord: Boolean = false
    var lastSaved: RealmInstant? = null

    var md5FormHash: String? = null
    var postReport: Boolean = true

    var errorQuestionIds: RealmList<Int> = realmListOf()

    /**
     * A new random value is drawn for each instance, and it may be negative.
     */
    var requestId: String = Random().nextLong().toString()

    fun addFeralSwineResponses(request: SaveHarvestRecordRequest): SaveHarvestRecordRequest {
        // Incoming answers replace existing answers with the same key. Returns this so calls can
        // be chained.
        this.newFormResponse.putAll(request.newFormResponse)
        return this
    }

    fun convertToJalroRen(form: GetFormConfigurationResponse, encryptionService: EncryptionService): HarvestRecord {
        // Status
        val harvestRecord = HarvestRecord()

        // CID
        harvestRecord.confirmationNumber = "***Record Not Sent***"
        // If decryption fails or the result is not an integer, customerId keeps its default.
        encryptionService.decryptCid(encryptedCID)?.toIntOrNull()?.let { harvestRecord.customerId = it }
        harvestRecord.dateSubmitted = dateSubmitted
        harvestRecord.formId = form.formId

        // Species
        form.formInformation?.formType?.speciesID?.let { harvestRecord.speciesID = it.toInt() }

        // Answers
        val answers = HarvestRecordAnswers()
        // Answers whose key matches no question id are dropped.
        answers.answerList = newFormResponse.mapNotNull { answerKey ->
            val question = form.formInformation
                ?.formQuestions
                ?.firstOrNull { question ->  question.id.toString() == answerKey.key }
            question?.let { formQuestion ->
                HarvestRecordAnswer(
                    label = formQuestion.label ?: "",
                    alias = formQuestion.alias ?: "",
                    answer = answerKey.value?.answer,
                    id = answerKey.key.toLong(),
                )
            }
        }.toRealmList()
        harvestRecord.harvestRecordAnswer = answers
        harvestRecord.submitted = false

        return harvestRecord
    }

    /**
     * With lastSaved null, date and time answers can no longer match a default in
     * areDefaultValuesUsedOnly.
     */
    fun clearIsResumeRecord() {
        isResumeRecord = false
        lastSaved = null
    }

    fun areDefaultValuesUsedOnly(form: GetFormConfigurationResponse): Boolean {
        // Returns true if either dictionary on its own holds only defaults. An empty dictionary
        // always gives false.
        return areDefaultValuesUsedOnlyInternal(this.newFormResponse, form) || areDefaultValuesUsedOnlyInternal(this.formResponse, form)
    }

    private fun <T> areDefaultValuesUsedOnlyInternal(realmDictionary: RealmDictionary<T>, form: GetFormConfigurationResponse): Boolean {
        if (realmDictionary.isEmpty())  {
            return false
        } else if (realmDictionary.isEmpty()) {
            return true
        } else {
            var usesDefaultOnly = true
            // `all` stops at the first entry that sets usesDefaultOnly to false, so the value
            // returned below matches the result of `all`.
            realmDictionary.all { realmAnswer ->
                val question = realmAnswer.key.toLongOrNull()?.let { questionId ->
                    form.findQuestionById(questionId)
                }
                val answerString = (if (realmAnswer.value is FormAnswer) {
                    (realmAnswer.value as FormAnswer).answer
                } else {
                    // A null value in formResponse becomes the string "null" here, so it counts as
                    // a filled answer.
                    realmAnswer.value.toString()
                })

                if (question != null && !answerString.isNullOrEmpty()) {

                    when (question.qType) {
                        QuestionType.Date -> {
                            // Needs to be todays date and be configured to use todays date
                            if (question.defaultTodaysDate) {
                                // When lastSaved is null, the comparison fails because
                                // answerString is non-empty here, so the answer counts as not
                                // default.
                                usesDefaultOnly = answerString == lastSaved?.toLocalDate()?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                            } else {
                                usesDefaultOnly = false
                            }
                        }
                        QuestionType.Checkbox -> {
                            // Needs to be (Checked and checked) or (blank and blank)
                            if (question.defaultValue == "Checked") {
                                // Only a "Checked" default with a "true" answer passes. Any other
                                // non-empty checkbox answer counts as not default.
                                usesDefaultOnly = answerString == "true"
                            } else {
                                usesDefaultOnly = false
                            }
                        }
                        QuestionType.Time -> {
                            // Needs to be the time last saved and allow times in the future
                            if (question.denyTimeInFuture) {
                                usesDefaultOnly = false
                            } else {
                                // The "hh:mm a" pattern gives 12-hour time, for example 14:05
                                // becomes "02:05 PM". The AM/PM text follows the default locale.
                                usesDefaultOnly = answerString == lastSaved?.toLocalDateTime()?.format(DateTimeFormatter.ofPattern("hh:mm a"))
                            }
                        }

                        else -> {
                            usesDefaultOnly = false
                        }
                    }
                } else if (answerString?.isEmpty() != true) {
                    // At least one answer was filled out or is missing
                    usesDefaultOnly = false
                }
                return@all usesDefaultOnly
            }
            return usesDefaultOnly
        }
    }
}
