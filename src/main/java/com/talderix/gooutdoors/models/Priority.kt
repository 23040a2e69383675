package com.talderix.gooutdoors.models

/**
 * How urgent an app update is. Above Medium the update notice shows; MediumHigh and Medium let
 * the user continue.
 */
enum class Priority {
    Low,
    LowMedium,
    Medium,
    MediumHigh,
    High
}
