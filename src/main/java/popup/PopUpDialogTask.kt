package popup

import android.app.AlertDialog
import com.talderix.gooutdoors.models.DialogClickListener
import com.talderix.gooutdoors.modules.arcGIS.maps.fragment.PopUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the deep link of the feature shown in the map popup, then shows it in [builder]'s dialog
 * with a Share button that hands the link to the system share sheet (DialogClickListener kind 10).
 */
suspend fun popUpDialogTask(fragment: PopUpFragment, builder: AlertDialog.Builder) {
    val deepLink = fragment.buildDeepLink()
    withContext(Dispatchers.Main) {
        builder.setMessage(deepLink)
            .setPositiveButton("Share", DialogClickListener(10, fragment, deepLink))
            .show()
    }
}
