/*
 * Opens a page for a saved harvest request in one of two ways chosen by kind. Kind 0 decrypts the
 * request's encrypted CID into HarvestFormFragment.preselectedValueId and attaches the request as
 * the page's resumeForm. Any other kind first removes the request's id from the resumed ids, then
 * opens the page without resume data.
 */
package app.harvest2

import app.harvest.HarvestFormFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.runBlocking

class HarvestFormAction(
    private val request: SaveHarvestRecordRequest?,
    private val page: Page?,
    private val fragment: HarvestFilterFragmentBase,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val f = fragment
                val encryptedCid = request?.encryptedCID
                val decrypted: String? = if (request != null && encryptedCid != null) {
                    f.encryptionService().decryptCid(encryptedCid)
                } else {
                    null
                }
                // This is assigned even when null, which clears any preselection left from
                // earlier.
                HarvestFormFragment.preselectedValueId = decrypted
                val p = page
                if (p != null) {
                    p.resumeForm = request
                    val activity = f.activity as MainActivity
                    activity.openPage(p)
                }
            }
            else -> {
                val f = fragment
                val id: RealmUUID? = request?.id
                if (id != null) {
                    // runBlocking holds the calling thread until the removal finishes, so the id
                    // is gone before the page opens.
                    runBlocking {
                        f.removeResumedId(id)
                    }
                }
                val p = page
                if (p != null) {
                    val activity = f.activity as MainActivity
                    activity.openPage(p)
                }
            }
        }
    }
}
