package com.talderix.gooutdoors.models

/**
 * Why a WMA check-in was refused by its daily participant limit.
 */
enum class LimitStatus {
    NONE,
    LIMIT_REACHED,
    EVENT_FULL
}
