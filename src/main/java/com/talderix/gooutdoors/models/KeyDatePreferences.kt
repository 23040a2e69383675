package com.talderix.gooutdoors.models

/**
 * The key date sign-up choices, kept in the shared preferences: residency, the interests chosen
 * and the key date categories they stand for. isInitialized turns true once the user signed up.
 */
class KeyDatePreferences {
    var isInitialized: Boolean = false
    var isResident: Boolean = false
    var isBigGame: Boolean = false
    var isSmallGame: Boolean = false
    var isPaddlefish: Boolean = false
    var isParkReservationOpenings: Boolean = false
    var isWaterfowl: Boolean = false
    var isFurbearer: Boolean = false
    var categories: List<Int> = emptyList()
}
