/*
 * Gets and sets the nullable fullSSNSyncMessage string on a given GoOutdoorsLicenseSettings.
 */
package com.talderix.gooutdoors.models

object GoOutdoorsLicenseFullSSNSyncMessageProperty {
    fun get(target: GoOutdoorsLicenseSettings): String? = target.fullSSNSyncMessage

    fun set(target: GoOutdoorsLicenseSettings, value: String?) {
        target.fullSSNSyncMessage = value
    }
}
