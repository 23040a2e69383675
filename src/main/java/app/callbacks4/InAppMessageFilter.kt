package app.callbacks4

import com.talderix.gooutdoors.MainApplication
import com.bumptech.glide.c_2
import l3.n_2
import S2.h_2
import S2.s_2

/**
 * Discards in-app messages whose type is listed as skipped in the online config,
 * and tracks clicks on the feedback and rating messages.
 */
class InAppMessageFilter(val application: MainApplication) : c_2(21) {
    override fun i(inAppMessage: h_2): n_2 {
        // Both sides are lowercased so the match ignores case; a message with no MessageType is
        // never discarded.
        val messageType = (inAppMessage.g["MessageType"] as String?)?.lowercase()
        val skipTypes = application.dataManager.configFromOnline.config?.generalSettings?.skipInAppMessaging?.mapNotNull { it?.lowercase() }

        // A missing or empty skip list lets every message through to the default handling.
        return if (messageType != null && !skipTypes.isNullOrEmpty() && skipTypes.contains(messageType)) {
            n_2.DISCARD
        } else {
            super.i(inAppMessage)
        }
    }

    override fun p(inAppMessage: h_2, clickAction: s_2) {
        val data = clickAction.f
        // Checked before the host, so a UserFeedback link is counted as feedback even if its host
        // also matches.
        if (data?.getQueryParameter("page") == "UserFeedback") {
            application.brazeHelper.trackEvent("user_feedback_prompted", emptyMap())
        } else if (data?.host == application.getString(2131886546)) {
            application.brazeHelper.trackEvent("user_rated_app", emptyMap())
        }
    }
}
