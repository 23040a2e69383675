/*
 * Gson payload with one optional customer id under customerId.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerVesselRequest(
    @SerializedName("customerId") val customerId: String?
)
