package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The options of one drop-down or multi-select question.
 */
class FormQuestionValueList : EmbeddedRealmObject {
    var questionID: Long = 0
    var values: RealmList<FormQuestionValue> = realmListOf()
}
