package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The two sections of the filter panel: filters and sorting.
 */
class FilterView : EmbeddedRealmObject {
    var filters: FilterViewSection? = null
    var sorting: FilterViewSection? = null
}
