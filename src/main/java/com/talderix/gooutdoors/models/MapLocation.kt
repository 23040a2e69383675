package com.talderix.gooutdoors.models

/**
 * A point to centre a map on, its coordinates as text.
 */
class MapLocation(
    val latitude: String? = null,
    val longitude: String? = null
)
