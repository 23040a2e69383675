/*
 * Gson payload of an optional customer id and an expiration threshold in days.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerHardCardRequest(
    @SerializedName("customerId") val customerId: String?,
    @SerializedName("expirationThresholdDays") val expirationThresholdDays: Int
)
