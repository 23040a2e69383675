package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmObject

/**
 * A stored key date row: its date text, type, name, season type and the visibility of its row
 * (displayCategory, a View visibility value).
 */
class KeyDateItem : RealmObject {
    var date: String? = null
    var type: String? = null
    var displayName: String? = null
    var seasonType: String? = null
    var displayCategory: Int = 0
}
