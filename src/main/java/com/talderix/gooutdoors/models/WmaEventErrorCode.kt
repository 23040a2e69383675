package com.talderix.gooutdoors.models

/**
 * The error code of a WMA event save (SaveWmaEventResponse.errorCode).
 */
enum class WmaEventErrorCode {
    NONE,
    INVALID_CHECK_IN_DATE,
    DAILY_PARTICIPATION_LIMIT_REACHED,
    ALREADY_CHECKED_IN
}
