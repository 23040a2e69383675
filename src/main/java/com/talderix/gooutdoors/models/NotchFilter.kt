package com.talderix.gooutdoors.models

/**
 * Which harvest tags the tag list shows.
 */
enum class NotchFilter {
    Available,
    Notched,
    All,
    History
}
