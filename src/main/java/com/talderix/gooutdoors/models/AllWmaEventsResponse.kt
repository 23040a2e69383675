/*
 * Gson-mapped reply carrying the WMA parent events under "events", empty by default.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class AllWmaEventsResponse(
    @SerializedName("events") val events: List<WMAParentEvent> = emptyList()
)
