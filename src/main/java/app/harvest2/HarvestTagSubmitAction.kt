/*
 * Runs one of the two follow-ups offered for a tapped harvest tag. Index 0 reopens the saved
 * request. Any other index deletes that request in a coroutine, if it has an id, and opens a blank
 * submission.
 */
package app.harvest2

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import kotlinx.coroutines.launch

class HarvestTagSubmitAction(private val fragment: HarvestFilterFragment,private val tag: HarvestTag, private val request: SaveHarvestRecordRequest?,private val caseIndex: Int): Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                fragment.openHarvestSubmission(request,tag)
            }
            else -> {
                fragment.lifecycleScope.launch {
                    request?.id.let {
                        if (it != null) {
                            fragment.dataManager.deleteResumeHarvestSubmission(it)
                        }
                    }
                }
                // Opens at once, without waiting for the deletion launched above to finish.
                fragment.openHarvestSubmission(null,tag)
            }
        }
    }
}
