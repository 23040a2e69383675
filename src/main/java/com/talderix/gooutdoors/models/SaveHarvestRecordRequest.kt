/*
 * Defines the Realm-stored harvest report and converts it from offline game-check submissions,
 * feral swine maps and an older answer format. Answers are keyed by question id as strings, in
 * newFormResponse as FormAnswer values, or in the older formResponse as plain strings that
 * migrateOldFormResponseToNewFormResponse moves across. Images go in a separate images dictionary.
 * convertToJalroRen pairs these keys with a form's questions to build a HarvestRecord for display.
 * The record's flags (submitted, alreadySubmitted, attempt, isResumeRecord) together decide
 * whether it is still sent offline, and lastSaved is what date and time answers are compared
 * against when checking for default-only input.
 */
package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.toLocalDate
import com.talderix.gooutdoors.services.toLocalDateTime
import com.talderix.gooutdoors.services.toRealmInstant
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.PrimaryKey
import org.json.JSONArray
import java.time.format.DateTimeFormatter
import java.util.Random

//region RealmList to JSON String
val RealmList<Int>.stringValue: String
    get() {
        // The JSON array text loses its brackets, so a list of 1, 2, 3 becomes "1,2,3" and an
        // empty list becomes "".
        return JSONArray(this.toList()).toString().replace("\\[|]".toRegex(), "")
    }
//endregion

/*
 * Representation of all the information needed for one harvest report
 * Also includes logic for determining the validity of the record
 */
open class SaveHarvestRecordRequest(): RealmObject {
    companion object {
        /**
         * Creates a SaveHarvestRecordRequest from a feral swine map fill
         * This is a factory method specifically for feral swine submissions
         */
        fun createFromFeralSwineMap(map: Map<String, Any?>): SaveHarvestRecordRequest {
            // Keys from the map are stored as given, with no question type, and null values are
            // skipped rather than stored as empty answers.
            val ims = SaveHarvestRecordRequest()
            ims.isFeralSwine = true

            // Convert map to RealmDictionary format
            ims.newFormResponse = realmDictionaryOf()
            for ((key, value) in map) {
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
                // A FormId that is missing, not a String or not numeric gives a null id or no
                // lookup at all, and then no answer below is copied.
                dataManager.getGameCheckFormsById((it as? String)?.toIntOrNull())
            }

            val encryptedCID = (submission.response["CustomerID"] as? String)?.let { encryptionService.encryptCid(it) }
            val dbDateSubmitted = (submission.response["DateSubmitted"] as? String)?.let { AppUtils.parseDate(it) }?.toRealmInstant()
            // A missing or non-numeric value becomes null here, and the matching field then keeps
            // its default.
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
            // Only aliases that match a question on the loaded form are kept, re-keyed by that
            // question's id. Response entries such as CustomerID or Latitude are kept only if the
            // form has a question with that alias.
            for ((alias, responseValue) in submission.response) {

                val question = form?.formInformation?.formQuestions?.find { it.alias == alias }
                if (form != null && question != null) {
                    // Check if this is an image question
                    val isImageQuestion = question.qType?.ordinal == com.talderix.gooutdoors.models.QuestionType.DocumentUploader.ordinal

                    if (isImageQuestion) {
                        // Handle as image
                        val imagePath = responseValue as String

                        // The response value is taken as the image's data, labelled as JPEG, and
                        // stored under the question id.
                        dbHarvestData.images[question.id.toString()] =
                            com.talderix.gooutdoors.models.SaveHarvestRecordImage().apply {
                                mimeType = "image/jpeg"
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
    var newFormResponse: RealmDictionary<FormAnswer?> = realmDictionaryOf()

    var exemptHunterCredentials: ExemptHunterCredentials? = null

    var ipAddress: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var images: RealmDictionary<SaveHarvestRecordImage?> = realmDictionaryOf()
    /**
     * True if this is a feral swine record.
     */
    var isFeralSwine: Boolean = false
    /**
     * True if the feral swine record is complete and ready to be saved.
     */
    var isFeralSwineComplete: Boolean = false

    var configurationId: Int? = null
    var attempt: Int = 0
    /**
     * True if the report has been submitted.
     */
    var submitted: Boolean = false
    var alreadySubmitted: Boolean = false
    /**
     * True if this is a resumable record.
     */
    var isResumeRecord: Boolean = false
    var lastSaved: RealmInstant? = null

    var md5FormHash: String? = null
    var postReport: Boolean = true

    var errorQuestionIds: RealmList<Int> = realmListOf()

    /**
     * Each new instance gets a random long as text, which may be negative, and equals and hashCode
     * rely on it alone.
     */
    var requestId: String = Random().nextLong().toString()

    override fun equals(other: Any?): Boolean {
        // Objects of any other runtime class are unequal before the cast, so the cast cannot fail.
        if (other?.javaClass != javaClass) { return false }
        // Override equality to be based on the element ID, so that equality will hold after insertion into a Realm
        return (other as SaveHarvestRecordRequest).requestId == requestId
    }

    override fun hashCode(): Int = requestId.hashCode()

    fun isPostFormVerificationRecord() : Boolean {
        // The record counts as post-verification once any question id has been flagged in
        // errorQuestionIds.
        return errorQuestionIds.isNotEmpty()
    }

    /**
     * Both parts must hold. For example, answers that are all "" with no images count as empty,
     * but a single null answer makes the all check false, because null == true is false.
     */
    fun isEmptyRequest() : Boolean {
        //todo: compare against empty selections to see if all values are still the same
        return (newFormResponse.isEmpty() ||
                newFormResponse.all { it.value?.answer?.isEmpty() == true }) &&
                (images.isEmpty() || images.all { it.value?.isEmpty == true })
    }

    /**
     * Migration method to convert the old form responses into the new form response format
     */
    fun migrateOldFormResponseToNewFormResponse(dataManager: AppDataManager) {
        // Migration runs only while no new-format answers exist, so a second call does nothing
        // once newFormResponse holds entries.
        if (newFormResponse.isEmpty()) {
            dataManager.getGameCheckFormsById(formId)?.let { formInformation ->
                formInformation.formInformation?.let {
                    val previousDictionary = formResponse.mapKeys {
                        // Old keys must be numeric question ids, since toInt throws on any other
                        // text. Null old values become "".
                        it.key.toInt()
                    }.mapValues { it.value ?: "" }
                    newFormResponse = AppUtils.toRealmAnswerDictionary(previousDictionary, it)
                    // After conversion the old dictionary is emptied, so its answers live only in
                    // newFormResponse.
                    formResponse.clear()
                }
            }
        }
    }

    fun makeIsResumeRecord() {
        isResumeRecord = true
        //set the lastSaved to the current time
        lastSaved = RealmInstant.now()
    }

    fun getSpeciesType(questionIds: List<Long>): List<String> {
        val answers = ArrayList<String>()
        // Keys that do not parse as Long are never matched, and null answers are skipped, so the
        // list can be shorter than questionIds.
        newFormResponse.filterKeys { key -> questionIds.contains(key.toLongOrNull()) }
            .forEach { response ->
                response.value?.answer?.let { answers.add(it) }
            }
        return answers
    }

    /**
     * A record is retried only while it is neither submitted nor resumable and fewer than four
     * attempts have been made. With attempt 3 this gives true, and with attempt 4 it gives false.
     */
    fun shouldSubmitOffline(): Boolean =
        !submitted && !alreadySubmitted && attempt < 4 && !isResumeRecord

    fun addFeralSwineResponses(request: SaveHarvestRecordRequest): SaveHarvestRecordRequest {
        // Entries from the other request replace any answer here with the same key. The receiver
        // is returned so calls can be chained.
        this.newFormResponse.putAll(request.newFormResponse)
        return this
    }

    fun convertToJalroRen(form: GetFormConfigurationResponse, encryptionService: EncryptionService): HarvestRecord {
        // Status
        val harvestRecord = HarvestRecord()

        // CID
        harvestRecord.confirmationNumber = "***Record Not Sent***"
        // customerId is set only when the stored CID decrypts to an integer. Otherwise it keeps
        // HarvestRecord's default.
        encryptionService.decryptCid(encryptedCID)?.toIntOrNull()?.let { harvestRecord.customerId = it }
        harvestRecord.dateSubmitted = dateSubmitted
        harvestRecord.formId = form.formId

        // Species
        form.formInformation?.formType?.speciesID?.let { harvestRecord.speciesID = it.toInt() }

        // Answers
        val answers = HarvestRecordAnswers()
        // Answers whose key matches no question id on the form are dropped. A key that does match
        // is the text of a question id, so it converts to Long.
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

    fun clearIsResumeRecord() {
        isResumeRecord = false
        lastSaved = null
    }

    fun areDefaultValuesUsedOnly(form: GetFormConfigurationResponse): Boolean {
        // Either answer format can satisfy the check. An empty dictionary returns false, so after
        // migration only newFormResponse decides.
        return areDefaultValuesUsedOnlyInternal(this.newFormResponse, form) || areDefaultValuesUsedOnlyInternal(this.formResponse, form)
    }

    private fun <T> areDefaultValuesUsedOnlyInternal(realmDictionary: RealmDictionary<T>, form: GetFormConfigurationResponse): Boolean {
        if (realmDictionary.isEmpty())  {
            return false
        } else if (realmDictionary.isEmpty()) {
            return true
        } else {
            var usesDefaultOnly = true
            // all stops at the first entry that returns false. usesDefaultOnly keeps that result,
            // and it is returned below.
            realmDictionary.all { realmAnswer ->
                val question = realmAnswer.key.toLongOrNull()?.let { questionId ->
                    form.findQuestionById(questionId)
                }
                // FormAnswer values give their answer text, and plain strings from the old format
                // give their string form.
                val answerString = (if (realmAnswer.value is FormAnswer) {
                    (realmAnswer.value as FormAnswer).answer
                } else {
                    realmAnswer.value.toString()
                })

                if (question != null && !answerString.isNullOrEmpty()) {

                    when (question.qType) {
                        QuestionType.Date -> {
                            // Needs to be todays date and be configured to use todays date
                            if (question.defaultTodaysDate) {
                                // The answer must equal the lastSaved date formatted as
                                // MM/dd/yyyy. With no lastSaved the comparison is against null, so
                                // a non-empty answer fails.
                                usesDefaultOnly = answerString == lastSaved?.toLocalDate()?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                            } else {
                                usesDefaultOnly = false
                            }
                        }
                        QuestionType.CheckBox -> {
                            // Needs to be (Checked and checked) or (blank and blank)
                            if (question.defaultValue == "Checked") {
                                // A checkbox passes only when its default is "Checked" and the
                                // answer is "true". Any other filled checkbox counts as user
                                // input.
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
                                // The answer must equal lastSaved's time in 12-hour form, for
                                // example "02:05 PM". This only applies when future times are
                                // allowed.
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
