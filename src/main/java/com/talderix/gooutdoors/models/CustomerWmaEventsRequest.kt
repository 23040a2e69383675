/*
 * Gson payload of a customer id and a version number.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerWmaEventsRequest(
    @SerializedName("customerId") val customerId: String,
    @SerializedName("version") val version: Int
)
