package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.talderix.gooutdoors.models.FilterOption
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * The list of harvest reports to start: the filter options first, then the configured report pages
 * (pages naming a form). A row whose form has a saved, unfinished report shows the resume label.
 */
class HarvestFilterViewModel : GoOutdoorsBaseViewModel() {
    val options = MutableLiveData<List<FilterOption>?>()

    /** The rows' titles: the options' titles, then the pages' titles. */
    val titles = MutableLiveData<List<String?>?>()

    /** The row the user picked, until it is handled. */
    val selectedLive = MutableLiveData<Int?>()

    val adapter = MutableLiveData<RecyclerView.Adapter<*>?>()

    /** The report pages: configured pages that name a form. */
    fun pages(): List<Page> = config?.pages?.filter { it.parameters?.formID != null } ?: emptyList()

    fun getLabel(position: Int): String? = titles.value?.getOrNull(position)

    fun titleFor(position: Int): String? = getLabel(position)

    /** The page behind a row, or null for an option row. */
    private fun pageFor(position: Int): Page? {
        val title = titleFor(position) ?: return null
        if (options.value?.any { it.title == title } == true) return null
        return pages().firstOrNull { it.title == title }
    }

    /** The saved, unfinished report of the row's form, if any. */
    fun requestFor(position: Int): SaveHarvestRecordRequest? {
        val formId = pageFor(position)?.parameters?.formID ?: return null
        return dataManager.getResumeHarvestSubmissionByFormId(formId)
    }

    fun getItem(position: Int): SaveHarvestRecordRequest? = requestFor(position)
}
