/*
 * Gson-mapped availability reply: a participation status, the available dates as strings, a
 * message and per-participant availability. Every field is nullable and defaults to null.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class AvailabilityResponse(
    @SerializedName("participationStatus") val participationStatus: ParticipationStatus? = null,
    @SerializedName("availableDates") val availableDates: List<String>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("participantAvailability") val participantAvailability: List<app.checkin.ParticipantAvailability>? = null
)
