/*
 * Holds one page's list items for display and finds saved harvest submissions to resume from them.
 * `visibleItems` starts as a copy of the page's items. `filterVisibleItems` replaces it with the
 * items whose visibility-rule form passes the data manager's validity check.
 * `createHarvestRequest` picks a form ID by the item's redirect target and asks the data manager
 * for a saved submission with that ID. Both methods use `dataManager`, which the factory assigns
 * after construction, so neither should run before the factory has finished.
 */
package app.regulations

import androidx.lifecycle.MutableLiveData
import app.pages.ToolboxAdapter
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

class PageViewModel(
    private val page: Page?,
    position: Int
) : GoOutdoorsBaseViewModel() {

    val helper: ToolboxAdapter = ToolboxAdapter(position, this)

    var items: List<String?> = ArrayList()

    /**
     * Before any filtering this holds every page item. It is null when the page or its item list
     * is null.
     */
    var visibleItems: List<ListItem>? = page?.listItems?.toList()

    val loadingState: MutableLiveData<Boolean?> = MutableLiveData(null)

    // Keeps only the page items whose form is valid for the current data.
    fun filterVisibleItems() {
        val pageItems = page?.listItems
        // A null item list leaves `visibleItems` null rather than empty. An item without a
        // visibility rule passes a null form ID, and `formIsValid` alone decides whether it stays.
        val accumulatedItems: List<ListItem>? = pageItems?.let { dataList ->
            val transformedCollection = mutableListOf<ListItem>()
            dataList.mapNotNullTo(transformedCollection) { singleItem ->
                val dataManagerInstance = dataManager
                val formID = singleItem.visibilityRule?.parameters?.formID
                if (dataManagerInstance.formIsValid(formID)) {
                    singleItem
                } else {
                    null
                }
            }
            transformedCollection
        }
        
        visibleItems = accumulatedItems
    }

    fun createHarvestRequest(listItem: ListItem): SaveHarvestRecordRequest? {
        val redirectDestination = listItem.redirect
        var submission: SaveHarvestRecordRequest? = null

        val isTransportPage = if (redirectDestination == "GoOutdoorsFeralSwineTransportPage") true else false

        if (isTransportPage) {
            val configData = config
            val settings = configData?.goOutdoorsGameCheckSettings
            // Without a configured transport form ID the method returns null at once, without a
            // lookup.
            val feralSwineTransportFormID = settings?.feralSwineTransportFormID ?: return null
            submission = dataManager.getResumeHarvestSubmissionByFormId(feralSwineTransportFormID)
        } else {
            val isCdMapPage = (redirectDestination == "GoOutdoorsCDMAPHarvestReportPage")
            if (isCdMapPage) {
                // This ID is converted with `toInt` before the lookup. A missing ID, or any
                // redirect other than the two checked, leaves the result null.
                val cdMapFormIDNumber = config?.goOutdoorsGameCheckSettings?.cdMapFormId
                if (cdMapFormIDNumber != null) {
                    val intFormId = cdMapFormIDNumber.toInt()
                    submission = dataManager.getResumeHarvestSubmissionByFormId(intFormId)
                }
            }
        }
        return submission
    }
}
