/*
 * Collects the fragment's submission utilities, context and encryption service, and passes them to
 * showFormError with the request, its form configuration and both callbacks. The handler passes
 * the resume action as onSuccess and the fresh-open action as onFailure.
 */
package app.harvest2

import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest

class SaveHarvestSubmissionJob(
    private val fragment: HarvestFilterFragmentBase,
    private val request: SaveHarvestRecordRequest,
    private val response: GetFormConfigurationResponse,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun invokeSuspend() {
        val utilities = fragment.harvestSubmissionUtilities
        // requireContext throws IllegalStateException when the fragment is not attached.
        val context = fragment.requireContext()
        val encryption = fragment.encryptionService()
        utilities.showFormError(context, request, response, encryption, onSuccess, onFailure)
    }
}
