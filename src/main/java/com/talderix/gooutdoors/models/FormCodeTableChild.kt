package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A rule that shows the question childQuestionID when question questionID is answered with answer.
 */
class FormCodeTableChild : EmbeddedRealmObject {
    var id: Int = 0
    var questionID: Long = 0
    var childQuestionID: Long = 0
    var answer: String = ""
}
