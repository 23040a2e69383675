package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One sub-question of a composite question; questionNumber is its key in a CompositeAnswer.
 */
class CompositeQuestion : EmbeddedRealmObject {
    var questionNumber: Int = 0
    var label: String? = null
    var type: String? = null
    var isRequired: Boolean = false
}
