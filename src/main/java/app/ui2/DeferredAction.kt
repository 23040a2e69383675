/*
 * Runs a deferred UI step picked by action code when invoked as a function: code 0 drops a page's
 * saved resume submission before editing, and any other code navigates the activity to the payload
 * tab's page.
 */
package app.ui2

import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.TabItem
import kotlinx.coroutines.runBlocking

class DeferredAction(val target: Any?, val payload: Any?, val fragment:Fragment, val action: Int): () -> Unit {

    override fun invoke() {
       when (action) {
           0 ->{
               val resumableForm = target as Page?
               val listViewFragment: ListViewFragment = fragment as ListViewFragment
               val onEdit = payload as Function0<*>
               // Blocks the calling thread until the deletion ends; a null page skips the
               // deletion, yet onEdit below still runs.
               runBlocking {
                   deleteResumeSubmission(
                       resumableForm ?: return@runBlocking,
                       listViewFragment
                   )
               }
               resumableForm?.resumeForm = null
               onEdit()
           }
           else -> {
               val mainActivity = target as MainActivity
               val tabItem = payload as TabItem?
               mainActivity.navigateToPageName(fragment, tabItem!!.page)
           }
       }

    }
}
