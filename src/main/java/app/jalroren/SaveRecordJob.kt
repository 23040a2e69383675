/*
 * Saves a harvest record on the IO dispatcher while the loading indicator shows. It then either
 * asks about a duplicate, handing ActionInvoker kind 4 the same request, or posts the confirmation
 * number for the fragment's observer.
 */
package app.jalroren

import app.callbacks2.ActionInvoker
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveHarvestRecordResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveRecord(fragment: JalroRenFragment, request: SaveHarvestRecordRequest) {
    (fragment.activity as MainActivity).startDataLoad()
    val model = fragment.viewModel
    // Runs on the IO dispatcher under this coroutine's job, so it is cancelled with the caller.
    val saveResponse: SaveHarvestRecordResponse? =
        withContext(Dispatchers.IO) {
            model.saveHarvestRecord(request, false)
        }
    if (saveResponse?.duplicate == true) {
        val submissionUtilities = fragment.submissionUtilities
        val context = fragment.requireContext()
        val onConfirm = ActionInvoker(4, fragment, request)
        withContext(Dispatchers.Main) { submissionUtilities.showDuplicateCheckDialog(context, onConfirm) }
    } else {
        // A null response posts null, which the observer skips, so no success dialog appears.
        fragment.viewModel.confirmationNumber.value = saveResponse?.confirmationNumber
    }
    (fragment.activity as MainActivity).hideLoadingDialog()
    // Clearing it lets recordToSave accept the next request.
    fragment.viewModel.recordToSave.value = null
}
