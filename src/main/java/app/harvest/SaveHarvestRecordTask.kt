/*
 * Runs a harvest-record save as a plain callback: each invoke launches a main-thread coroutine in
 * the fragment's lifecycleScope, so the save is cancelled if that lifecycle is destroyed.
 */
package app.harvest

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveHarvestRecordTask(
    private val owner: HarvestFormFragment,
    private val request: SaveHarvestRecordRequest,
    private val showProgress: Boolean,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        // Only 0 picks the first path; any other value takes the Alt one.
        if (branch == 0) {
            // Branch 0: Show progress before submitting
            owner.lifecycleScope.launch(Dispatchers.Main) {
                saveHarvestRecordShowProgress(owner, request, showProgress)
            }
        } else {
            // Branch 1: Show progress before submitting
            owner.lifecycleScope.launch(Dispatchers.Main) {
                saveHarvestRecordShowProgressAlt(owner, request, showProgress)
            }
        }
    }
}
