package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * One picker entry: the text shown (desc) and the value stored as the answer (valueId).
 */
class CodeTableValue() : EmbeddedRealmObject {
    var desc: String = ""
    var valueId: String = ""
    var questionIDs: RealmList<String> = realmListOf()
    var startDate: String? = null
    var endDate: String? = null

    constructor(desc: String, valueId: String) : this() {
        this.desc = desc
        this.valueId = valueId
    }

    /** A value by its id first (the form's address question puts its "-1" / "State" placeholder so). */
    constructor(valueId: String, desc: String, questionIDs: RealmList<String>) : this(desc, valueId) {
        this.questionIDs = questionIDs
    }

    /**
     * The value as a number, for length increments whose values are fractions such as "0.5".
     * A value that is not a number gives 0.
     */
    val asFloat: Float
        get() = valueId.toFloatOrNull() ?: 0f

    /**
     * True when the date lies within startDate..endDate (both inclusive, either may be open).
     * A value without dates, or no date to compare, is always in range.
     */
    fun isInDateRange(date: LocalDateTime?): Boolean {
        if (date == null) return true
        val day = date.toLocalDate()
        val start = parseDate(startDate)
        val end = parseDate(endDate)
        return (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))
    }

    private fun parseDate(text: String?): LocalDate? {
        if (text.isNullOrBlank()) return null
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

    override fun toString(): String = desc
}
