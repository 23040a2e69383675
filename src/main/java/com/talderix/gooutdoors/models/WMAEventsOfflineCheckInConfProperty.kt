/*
 * Gets and sets the nullable offlineCheckInConf string on a given WMAEventsSettings.
 */
package com.talderix.gooutdoors.models

object WMAEventsOfflineCheckInConfProperty {
    fun get(target: WMAEventsSettings): String? = target.offlineCheckInConf

    fun set(target: WMAEventsSettings, value: String?) {
        target.offlineCheckInConf = value
    }
}
