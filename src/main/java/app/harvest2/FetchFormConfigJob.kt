/*
 * Fetches one form configuration by id from the page's game-check service and appends it to a
 * caller-owned list, returning the add result, or null when nothing was fetched.
 */
package app.harvest2

import app.ui2.BaseFragment
import com.talderix.gooutdoors.models.GetFormConfigurationResponse

class FetchFormConfigJob(private val fragment: HarvestFilterFragment, private val formId: Int, private val results: MutableList<GetFormConfigurationResponse>) {
    suspend fun invokeSuspend(): Boolean? {
        val service = fragment.gameCheckService
        val fetched = service.getFormConfiguration(this.formId)
        if (fetched != null) {
            return this.results.add(fetched)
        }
        return null
    }
}
