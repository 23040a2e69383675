package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.annotations.Ignore
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * One question of a harvest form. The configuration comes from the server; answer, the error
 * flag, the filtered picker list and the extra answers are the screen's state and are not stored.
 */
class FormQuestion : EmbeddedRealmObject {
    var id: Long = 0
    var label: String? = null
    var alias: String? = null
    @SerializedName("qType")
    var questionType: String? = null
    var order: Long? = null
    var pageId: Int? = null
    var isRequired: Boolean = false
    var adminQuestion: Boolean = false
    var hideForIndividuals: Boolean = false
    var codeTableID: Long? = null
    var codeTableDatabaseTable: String? = null
    var isMultiSelect: Boolean = false
    var defaultValue: String? = null
    var defaultTodaysDate: Boolean = false
    var denyTimeInFuture: Boolean = false
    var dateTimeQuestionId: Int? = null
    var minimumValue: Double? = null
    var maximumValue: Double? = null
    var minimumDigits: Int? = null
    var maximumDigits: Int? = null
    var acceptDecimal: Boolean = false
    var placeHolderText: String? = null
    var labelColor: String? = null
    var customText: String? = null
    var linkText: String? = null
    var linkURL: String? = null
    var allowMultipleVehicles: Boolean = false
    var addressAutoComplete: Boolean = false
    var addressVerification: Boolean = false
    var formCompositeQuestionId: Int? = null
    // Dates as yyyy-MM-dd or MM/dd/yyyy; a missing bound leaves that end open.
    var validFromDate: String? = null
    var validToDate: String? = null

    @Ignore
    @get:JvmName("answerValue")
    var answer: String? = null

    @Ignore
    @set:JvmName("setIsError")
    var isError: Boolean = false

    @Ignore
    var answerCode: Int? = null

    @Ignore
    var filteredPickerList: List<CodeTableValue> = emptyList()

    @Ignore
    var additionalFormAnswers: RealmDictionary<String?>? = null

    var qType: QuestionType?
        get() = questionType?.let { name -> QuestionType.entries.firstOrNull { it.name == name } }
        set(value) {
            questionType = value?.name
        }

    /**
     * The same flag as isError.
     */
    var error: Boolean
        @JvmName("errorValue") get() = isError
        @JvmName("errorValue") set(value) {
            isError = value
        }

    fun setError(value: Boolean) {
        isError = value
    }

    fun getAnswer(): String? = answer

    /**
     * The dates a Date answer may take. An open end is LocalDate.MIN or LocalDate.MAX; a bound
     * that cannot be read is null.
     */
    val validDateRange: Pair<LocalDate?, LocalDate?>
        @JvmName("validDateRangeValue") get() = getValidDateRange()

    fun getValidDateRange(): Pair<LocalDate?, LocalDate?> =
        Pair(
            if (validFromDate.isNullOrBlank()) LocalDate.MIN else parseDate(validFromDate),
            if (validToDate.isNullOrBlank()) LocalDate.MAX else parseDate(validToDate)
        )

    private fun parseDate(text: String?): LocalDate? {
        if (text == null) return null
        return try {
            LocalDate.parse(text.take(10))
        } catch (e: Exception) {
            try {
                LocalDate.parse(text, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            } catch (e: Exception) {
                null
            }
        }
    }
}
