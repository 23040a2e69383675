package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The sub-questions of the composite question questionId.
 */
class FormCompositeQuestion : EmbeddedRealmObject {
    var questionId: Int = 0
    var questions: RealmList<CompositeQuestion> = realmListOf()
}
