package app.harvest2

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.utilities.AppUtils

/**
 * The update button of the restricted-mode dialog: it opens the app's store page, in the store app
 * when there is one, else in the browser. [kind] tells the dialogs apart and does not change this.
 */
class DialogActionListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppUtils.logAnalyticsEvent("user_selects_update")
        val packageName = fragment.context?.packageName
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
