/*
 * Handles the two buttons on the update notice. Flag 0 logs an event and opens the store listing
 * for this package. The store app is tried first through the market scheme. If no app handles that
 * scheme, the web listing opens instead. Any other flag logs two events and tells MainActivity to
 * show its home fragment, so the user carries on with restricted access.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.utilities.AppUtils

class UpdateClickListener(private val host: UpdateNoticeFragment, val flags: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (flags) {
            0 -> {
                AppUtils.logAnalyticsEvent("user_selects_update")
                // Only ActivityNotFoundException, raised when no app handles the market scheme,
                // triggers the web fallback.
                try {
                    host.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=${host.context?.packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    host.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=${host.context?.packageName}")
                        )
                    )
                }
            }

            else -> {
                AppUtils.logAnalyticsEvent("user_selected_continue_restricted")
                AppUtils.logAnalyticsEvent("user_dismiss_update")
                (host.activity as MainActivity).changeFragment(
                    (host.activity as MainActivity).homeFragment,
                    null,
                    true
                )
            }
        }
    }
}
