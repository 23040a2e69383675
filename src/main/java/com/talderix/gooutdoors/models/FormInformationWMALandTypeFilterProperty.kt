/*
 * Gets and sets the hasFilteringByWMALandType flag, a non-null Boolean, on a given
 * FormInformation.
 */
package com.talderix.gooutdoors.models

object FormInformationWMALandTypeFilterProperty {
    fun get(target: FormInformation): Boolean = target.hasFilteringByWMALandType

    fun set(target: FormInformation, value: Boolean) {
        target.hasFilteringByWMALandType = value
    }
}
