/*
 * Gson model of the number of event check-ins left and the customer's WMA event check-ins.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerWmaEventsResponse(
    @SerializedName("eventCheckInsAvailable") val eventCheckInsAvailable: Int = 0,
    @SerializedName("customerWMAEvents") val customerWMAEvents: List<CustomerWMAEvent>? = null
)
