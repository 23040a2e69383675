package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * The request body, carrying the customer id as a string under customerId.
 */
data class WaterfowlBlindRequest(
    @SerializedName("customerId") val customerId: String
)
