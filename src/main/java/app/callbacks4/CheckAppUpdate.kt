package app.callbacks4

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Priority
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.UpdateNoticeFragment

suspend fun checkAppUpdate(activity: MainActivity) {
    val service = activity.appVersionService
    // A null result means no notice is shown.
    val info = service.getUpdateInfo(true)

    info?.let {
        // The side menu offers the stored update from now on.
        activity.lifecycleScope.launch(Dispatchers.Main) { activity.refreshRecyclerAdapter() }
        // Only compatible updates with priority above Medium show the notice.
        if (it.isCompatible() && it.priority > Priority.Medium) {
            // do UI stuff in MainThread context
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val fragment = UpdateNoticeFragment().apply {
                    val bundle = Bundle()
                    // The notice gets the priority ordinal as "mode", so reordering Priority changes it.
                    bundle.putInt("mode", it.priority.ordinal)
                    arguments = bundle
                }
               activity.showFragment(fragment)
            }
        }
    }
}
