package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One stored answer of a harvest report, keyed by question id in
 * SaveHarvestRecordRequest.newFormResponse. The question type is stored by name.
 */
class FormAnswer() : EmbeddedRealmObject {
    var answer: String? = null
    var questionType: String? = null

    var qType: QuestionType?
        get() = questionType?.let { name -> QuestionType.entries.firstOrNull { it.name == name } }
        set(value) {
            questionType = value?.name
        }

    constructor(answer: String?, qType: QuestionType?) : this() {
        this.answer = answer
        this.qType = qType
    }
}
