package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One sort choice of the tag list.
 */
class HarvestSort : EmbeddedRealmObject {
    var title: String? = null
    var sortOption: String? = null

    val option: TagSortOption?
        get() = TagSortOption.entries.firstOrNull { it.name == sortOption }
}
