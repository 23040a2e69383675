/*
 * Embedded post-report settings: a nullable on/off flag and the text shown for form errors.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Post-report settings (goOutdoorsGameCheckSettings.postReport).
 */
class PostReport : EmbeddedRealmObject {
    var enabled: Boolean? = null
    var formErrorMessaging: String? = null
}
