/*
 * Gets and sets the longitude of a GeneralSetting, stored as a nullable string.
 */
package com.talderix.gooutdoors.models

object GeneralSettingLongitudeProperty {
    fun get(target: GeneralSetting): String? = target.longitude

    fun set(target: GeneralSetting, value: String?) {
        target.longitude = value
    }
}
