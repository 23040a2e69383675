package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One limit of a harvest limit rule: how many animals may be taken.
 */
class HarvestLimit : EmbeddedRealmObject {
    var limitId: Int = 0
    var limit: Int = 0
    var description: String? = null
}
