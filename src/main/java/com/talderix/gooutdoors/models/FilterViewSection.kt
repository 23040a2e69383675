package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One section of the filter panel: shown when enabled, with its description text.
 */
class FilterViewSection : EmbeddedRealmObject {
    var enabled: Boolean? = null
    var description: String? = null
}
