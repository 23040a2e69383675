package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.Filter
import com.talderix.gooutdoors.models.FilterType
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.TagSortOption
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import io.realm.kotlin.ext.toRealmList

/**
 * The filter sheet of the tag list: the customer's tags and records it filters, the filters picked
 * and the sort order.
 */
class HarvestFilterBottomSheetDialogViewModel : GoOutdoorsBaseViewModel() {
    val harvestTags = MutableLiveData<List<HarvestTag>?>()
    val sortOption = MutableLiveData<TagSortOption?>()
    var selectedTags: MutableList<SelectedFilter> = mutableListOf()
    /** The filter section's choices, one a filter type. */
    val selectedFilters = mutableMapOf<FilterType, SelectedFilter>()
    var harvestRecords: List<HarvestRecord> = emptyList()

    /** The filter section's rows: the species types and the licence years of the tags shown. */
    fun filtersOf(tags: List<HarvestTag>?): List<Filter> = listOf(
        Filter().apply { filterType = FilterType.SpeciesType.name; title = "Species"; options = tags.orEmpty().mapNotNull { it.speciesType }.distinct().toRealmList() },
        Filter().apply { filterType = FilterType.TagYear.name; title = "Year"; options = tags.orEmpty().mapNotNull { it.year?.toString() }.distinct().toRealmList() },
    )

    fun resetSelection() {
        selectedTags = mutableListOf()
        sortOption.value = null
    }
}
