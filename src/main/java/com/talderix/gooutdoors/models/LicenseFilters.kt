package com.talderix.gooutdoors.models

/**
 * Removes the licences that the licence view lists under their own segment.
 */
object LicenseFilters {
    fun getNonWaterfowlLicenses(licenses: List<License>): List<License> = licenses.filter { !it.isWaterfowlBlind }

    fun getNonLEQLicenses(licenses: List<License>): List<License> = licenses.filter { !it.isLEQ }

    fun getNonDayLicenses(licenses: List<License>, config: Config?): List<License> = licenses.filter { !it.isDayPass }
}
