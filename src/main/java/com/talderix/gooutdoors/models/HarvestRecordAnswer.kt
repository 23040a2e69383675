/*
 * One answered question of a stored harvest record. The empty constructor lets Realm create
 * instances, and the second constructor fills every field.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class HarvestRecordAnswer() : EmbeddedRealmObject {
    var id: Long = 0
    var label: String = ""
    var alias: String = ""
    var answer: String? = null

    /**
     * The parameter order is label, alias, answer, id, which differs from the order the fields are
     * declared in.
     */
    constructor(label: String, alias: String, answer: String?, id: Long) : this() {
        this.label = label
        this.alias = alias
        this.answer = answer
        this.id = id
    }
}
