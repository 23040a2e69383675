/*
 * Loads the configurations for the exempt hunter form ids in parallel, saves them through the data
 * manager, then opens the exempt harvest page; if none load, it shows an error instead.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun loadExemptHunterFormsTask(activity: MainActivity) {
    // Fetch the configuration of each exempt hunter form
    val exemptForms = coroutineScope {
        val exemptHunterReport =
            activity.config2.goOutdoorsGameCheckSettings?.exemptHunterReport

        // Each id is fetched on Dispatchers.Default, and awaitAll waits for every fetch; a failure
        // in one cancels the others and coroutineScope rethrows it.
        exemptHunterReport?.exemptHunterFormList
            ?.map {
                async(Dispatchers.Default) {
                    fetchFormConfigTask(activity , it)
                }
            }
            ?.awaitAll()
            ?.filterNotNull()
    }

    val selectedForms = exemptForms.orEmpty()

    // Missing settings, an empty id list and fetches that all return null each end here, before
    // anything is stored.
    if (selectedForms.isEmpty()) {
        activity.harvestSubmissionUtilities.showFormLoadError(activity)
        return
    }

    activity.dataManager
        .addOrUpdateGameCheckForms(selectedForms)

    // If no page has this class, the forms stay saved but no navigation happens.
    activity.config2.pages.find { it.pageClass == "GoOutdoorsExemptHarvestPage" }?.let { page ->
        activity.changePage(page = page)
    }
}
