package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The limit state of one tag as the harvest rules give it.
 */
class TagLimitStatus : EmbeddedRealmObject {
    var tagId: Int = 0
    var label: String? = null
    var isTagActive: Boolean = true
    var isTagOutOfSeason: Boolean = false
    var isTagLimitReached: Boolean = false
    var activeLimit: HarvestLimit? = null
}
