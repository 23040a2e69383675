/*
 * Availability state versus a reached daily participation limit.
 */
package com.talderix.gooutdoors.models

enum class ParticipationStatus {
    Available,
    DailyParticipationLimitReached
}
