package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import com.talderix.gooutdoors.models.FilterType
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.models.TagSortOption
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * A filter or sort the user chose on the tag list, kept between visits. type 0 is a filter
 * (id is the species id filtered on), any other type a sort.
 */
class SelectedFilter : RealmObject {
    var type: Int = 0
    var id: Int? = null
    var filterIdOrdinal: Int = 0
    var selection: String? = null
    var sort: String? = null
    var notchFilterNames: RealmList<String> = realmListOf()

    val filterType: FilterType?
        get() = FilterType.entries.getOrNull(filterIdOrdinal)

    val filterValue: String?
        get() = selection

    val sortOption: TagSortOption?
        get() = TagSortOption.entries.firstOrNull { it.name == sort }

    val notchFilters: List<NotchFilter>
        get() = notchFilterNames.mapNotNull { name -> NotchFilter.entries.firstOrNull { it.name == name } }
}
