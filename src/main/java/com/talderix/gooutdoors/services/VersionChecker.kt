package com.talderix.gooutdoors.services

object VersionChecker {

    /// Check whether the previously stored version number is "2024.231.2"
        fun isSameAsPreviousVersion(dataManager: AppDataManager): Boolean {
        val previousVersionNumberAsInt = dataManager.getPreviousVersionNumber()

        // Exact match only; any other stored value yields false.
        return previousVersionNumberAsInt == "2024.231.2"
    }
}
