/*
 * Gson request body for a daily limit: the event id, how many days ahead count, and an optional
 * check-in time threshold.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import java.time.LocalTime

data class WmaDailyLimitRequest(
    @SerializedName("eventId") val eventId: Int,
    @SerializedName("maxDaysInFuture") val maxDaysInFuture: Int,
    @SerializedName("timeThresholdCheckIn") val timeThresholdCheckIn: LocalTime?
)
