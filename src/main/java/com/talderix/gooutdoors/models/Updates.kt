package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * App update settings (generalSettings.updates): the notice texts and whether restricted mode
 * still allows network access.
 */
class Updates : EmbeddedRealmObject {
    var allowRestrictedAccessOnNetwork: Boolean = false
    var labels: UpdateLabels? = null
}
