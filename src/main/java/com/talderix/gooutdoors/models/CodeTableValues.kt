/*
 * The server form of one code-table entry. convertToCodeTableValue turns it into the
 * CodeTableValue that pickers use.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * One entry of a form's code table as the server sends it.
 */
class CodeTableValues : EmbeddedRealmObject {
    var valueId: String = ""
    var display: String? = null
    var questionIDs: RealmList<Int> = realmListOf()
    var bearZoneIDs: RealmList<Double> = realmListOf()
    var startDate: String? = null
    var endDate: String? = null

    /**
     * A null display becomes an empty desc. The integer question ids become strings, so 12 becomes
     * "12", and the dates are copied across as they are; bearZoneIDs are not carried over.
     */
    fun convertToCodeTableValue(): CodeTableValue =
        CodeTableValue(display ?: "", valueId).also {
            it.questionIDs.addAll(questionIDs.map { id -> id.toString() })
            it.startDate = startDate
            it.endDate = endDate
        }
}
