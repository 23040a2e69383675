package app.callbacks4

import com.talderix.gooutdoors.MainApplication
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener

/**
 * Discards in-app messages whose type is listed as skipped in the online config,
 * and tracks clicks on the feedback and rating messages.
 */
class InAppMessageFilter(val application: MainApplication) : DefaultInAppMessageManagerListener() {
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        // Both sides are lowercased so the match ignores case; a message with no MessageType is
        // never discarded.
        val messageType = (inAppMessage.extras["MessageType"] as String?)?.lowercase()
        val skipTypes = application.dataManager.getConfigFromOnline().config?.generalSettings?.skipInAppMessaging?.mapNotNull { it?.lowercase() }

        // A missing or empty skip list lets every message through to the default handling.
        return if (messageType != null && !skipTypes.isNullOrEmpty() && skipTypes.contains(messageType)) {
            InAppMessageOperation.DISCARD
        } else {
            super.beforeInAppMessageDisplayed(inAppMessage)
        }
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage, clickAction: MessageButton): Boolean {
        val data = clickAction.uri
        // Checked before the host, so a UserFeedback link is counted as feedback even if its host
        // also matches.
        if (data?.getQueryParameter("page") == "UserFeedback") {
            application.brazeHelper.trackEvent("user_feedback_prompted", emptyMap())
        } else if (data?.host == application.getString(2131886546)) {
            application.brazeHelper.trackEvent("user_rated_app", emptyMap())
        }
        // false leaves the button's own click action to Braze.
        return false
    }
}
