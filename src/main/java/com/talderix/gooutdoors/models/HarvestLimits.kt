package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Harvest limit display settings of the game check config.
 */
class HarvestLimits : EmbeddedRealmObject {
    var isEnabled: Boolean = false
    var seasonNumbersLabel: String? = null
    var seasonReachedLabel: String? = null
    var outOfSeasonLabel: String? = null

    /**
     * The numbers label with {0} replaced by the notched count and {1} by the limit.
     */
    fun seasonNumbersLabelFormatted(notched: Int, limit: Int): String? =
        seasonNumbersLabel?.replace("{0}", notched.toString())?.replace("{1}", limit.toString())
}
