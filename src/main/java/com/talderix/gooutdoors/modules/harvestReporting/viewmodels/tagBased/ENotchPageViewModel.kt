package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionHandler
import app.historylist.HistoryAdapter
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.NotchFilter
import com.talderix.gooutdoors.models.TagLimitStatus
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils

/**
 * The tag list of tag-based harvest reporting (ENotch): one customer's harvest tags under the
 * chosen notch filter, their limit statuses, and the harvest records of the history filter.
 */
class ENotchPageViewModel : GoOutdoorsBaseViewModel() {
    @JvmField
    val notchFilter = MutableLiveData(NotchFilter.Available)

    /** The limit status of each tag, by tag id; read by the tag rows. */
    @JvmField
    var tagStatuses: List<TagLimitStatus>? = null

    /** The filters chosen in the filter sheet. */
    val selectedTags = MutableLiveData<List<SelectedFilter>>(emptyList())

    val refreshRequested = MutableLiveData(false)
    val isLoading = MutableLiveData(false)

    /** The tag the user tapped, until it is handled. */
    val tappedHarvestTag = MutableLiveData<HarvestTag?>()

    /** The customer whose tags are shown; null for none chosen. */
    var customerId: Int? = null

    /** The customer picked in the page's customer spinner, until the page shows their tags. */
    val selectedId = MutableLiveData<Int?>()

    var customerHarvestTags: List<GetCustomerHarvestTagsResponse> = emptyList()
    var harvestRecords: List<HarvestRecord> = emptyList()

    /** The tags shown, after the notch filter. */
    val harvestTags = MutableLiveData<List<HarvestTag>>(emptyList())

    private val recordsAdapter by lazy { HistoryAdapter() }

    fun repository(): AppDataManager = dataManager

    fun getResumeData(): AppDataManager = dataManager

    fun harvestTagResponses(): List<GetCustomerHarvestTagsResponse> = customerHarvestTags

    fun harvestRecordsAdapter(): HistoryAdapter = recordsAdapter

    fun getTag(position: Int): HarvestTag = harvestTags.value!![position]

    /** The notch icon shows on a notched tag (VISIBLE), else it is GONE. */
    fun getNotchIconVisibility(position: Int): Int =
        if (harvestTags.value?.getOrNull(position)?.notched == true) View.VISIBLE else View.GONE

    /**
     * Lists the customer's tags again: those the settings' licence types allow (ActionHandler 5) and
     * the sheet's choices match (12), under the current notch filter, in the sheet's order.
     */
    fun reloadHarvestTags() {
        val tags = customerHarvestTags.filter { customerId == null || it.customerId == customerId }
            .flatMap { it.harvestTags }
            .filterNot { ActionHandler(5, this)(it) as Boolean }
            .filterNot { tag -> selectedTags.value.orEmpty().any { ActionHandler(12, it)(tag) as Boolean } }
        val notched = when (notchFilter.value) {
            NotchFilter.Notched -> tags.filter { it.notched }
            NotchFilter.Available, null -> tags.filter { !it.notched && !it.isTagExpired() }
            NotchFilter.History -> tags.filter { it.notched || it.isTagExpired() }
            NotchFilter.All -> tags
        }
        harvestTags.value = AppUtils.filterAndSortHarvestTags(notched, selectedTags.value.orEmpty(), notchFilter.value ?: NotchFilter.Available, null, config)
            .map { it as HarvestTag }
    }
}
