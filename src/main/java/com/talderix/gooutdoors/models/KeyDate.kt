package com.talderix.gooutdoors.models

/**
 * A key date (application period or season) as the key date service lists it, with its title and
 * description; dates are written "MMM dd, yyyy".
 */
class KeyDate(
    val title: String? = null,
    val description: String? = null,
    val applicationStartDate: String? = null,
    val applicationEndDate: String? = null,
    val seasonStartDate: String? = null
)
