package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.toRealmAnswerDictionary
import org.json.JSONArray
import java.util.Random

//region RealmList to JSON String
val RealmList<Int>.stringValue: String
    get() {
        // Strips the JSON brackets, so [3, 7] becomes "3,7".
        return JSONArray(this.toList()).toString().replace("\\[|]".toRegex(), "")
    }
//endregion

/*
 * Representation of all the information needed for one harvest report
 * Also includes logic for determining the validity of the record
 */
open class SaveHarvestRecordRequest() : RealmObject {
    /**
     * True if the report has been submitted.
     */
    var submitted : Boolean = false

    /**
     * True if this is a feral swine record.
     */
    var isFeralSwine: Boolean = false

    /**
     * True if the feral swine record is complete and ready to be saved.
     */
    var isFeralSwineComplete: Boolean = false

    /**
     * True if this is a resumable record.
     */
    var isResumeRecord: Boolean = false

    @PrimaryKey
    var requestId: String = Random().nextLong().toString()
    var formId: Int = 0
    var latitude : Double? = null
    var longitude : Double? = null
    var md5FormHash: String? = null
    var postReport: Boolean = true
    var alreadySubmitted: Boolean = false
    var lastSaved: RealmInstant = RealmInstant.now()
    val errorQuestionIds: RealmList<Int> = realmListOf()
    var formResponse = realmDictionaryOf<String>()
    var newFormResponse = realmDictionaryOf<FormAnswer?>()
    val images = realmDictionaryOf<SaveHarvestRecordImage?>()

    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != javaClass) { return false }
        // Override equality to be based on the element ID, so that equality will hold after insertion into a Realm
        return (other as SaveHarvestRecordRequest).requestId == requestId
    }
    
    fun isPostFormVerificationRecord() : Boolean {
        return errorQuestionIds.isNotEmpty()
    }

    /**
     * A null answer counts as non-empty, because a null value is not equal to true.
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
        // Runs only while the new map is empty, so a repeat call never overwrites migrated
        // answers. If the form or its information is missing, the old responses are kept
        // untouched.
        if (newFormResponse.isEmpty()) {
            dataManager.getGameCheckFormsById(formId)?.let { formInformation ->
                formInformation.formInformation?.let {
                    val previousDictionary = formResponse.mapKeys {
                        // Old keys must be numeric; a non-numeric key throws
                        // NumberFormatException.
                        it.key.toInt()
                    }
                    newFormResponse = previousDictionary.toRealmAnswerDictionary(it)
                    // Cleared only after the conversion succeeds.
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
        // Keys that do not parse as a Long are skipped, and so are null answers.
        newFormResponse.filterKeys { key -> questionIds.contains(key.toLongOrNull()) }
            .forEach { response ->
                response.value?.answer?.let { answers.add(it) }
            }
        return answers
    }

}
