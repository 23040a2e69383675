package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.FilterType
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.TagSortOption
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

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

    fun resetSelection() {
        selectedTags = mutableListOf()
        sortOption.value = null
    }
}
