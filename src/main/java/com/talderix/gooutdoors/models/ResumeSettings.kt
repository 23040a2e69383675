package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Settings for resuming an unfinished harvest report (goOutdoorsGameCheckSettings.resumeSettings).
 * refreshPeriod is in hours.
 */
class ResumeSettings : EmbeddedRealmObject {
    var enabled: Boolean = false
    var resumeLabel: String? = null
    var labelColor: Int = 0
    var refreshPeriod: Long? = null
    var resumeAlertMessage: String? = null
    var discardMessage: String? = null
    var discardNotifyEnabled: Boolean = false
}
