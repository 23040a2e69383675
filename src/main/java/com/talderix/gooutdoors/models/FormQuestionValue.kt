package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One option of a drop-down or multi-select question.
 */
class FormQuestionValue : EmbeddedRealmObject {
    var valueId: String = ""
    var display: String? = null
}
