/*
 * Handles button clicks for UpdateDialogFragment. Action 0 logs a dismissal analytics event before
 * closing the dialog; any other action code only closes it.
 */
package app.ui2

import android.view.View
import com.talderix.gooutdoors.utilities.AppUtils

class UpdateDialogClickListener(val fragment: UpdateDialogFragment, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // 0: the user dismissed the update prompt, which is logged
            0 -> {
                AppUtils.logAnalyticsEvent("user_dismiss_update")
                fragment.dismiss() }
            else -> fragment.dismiss()
        }
    }

}
