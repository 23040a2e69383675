package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * One tag filter of the tag list, by the property it selects.
 */
class Filter : EmbeddedRealmObject {
    var filterType: String? = null
    var title: String? = null
    var options: RealmList<String> = realmListOf()

    val id: FilterType
        get() = FilterType.entries.firstOrNull { it.name == filterType } ?: FilterType.SpeciesType
}
