package com.talderix.gooutdoors.models

/**
 * The vehicle field a spinner sets.
 */
enum class Um {
    Make,
    Model,
    Color,
    LicensePlate,
    LicenseState,
    AdditionalDescription
}
