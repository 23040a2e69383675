/*
 * Gson payload of a customer id and a day-use flag, off by default.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerReservationRequest(
    @SerializedName("customerId") val customerId: String,
    @SerializedName("showDayUse") val showDayUse: Boolean = false
)
