package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The messages shown after a harvest report is sent (generalSettings.feedbackSettings).
 */
class FeedbackSettings : EmbeddedRealmObject {
    var confirmationMessage: String? = null
    var confirmationMessageOffline: String? = null
}
