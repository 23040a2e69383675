package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The harvest tag list's filter panel settings (goOutdoorsGameCheckSettings.filteringOptions).
 */
class FilteringOptions : EmbeddedRealmObject {
    var filterView: FilterView? = null
}
