/*
 * Gson payload carrying one customer id, as a string, under customerId.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerDemographicsRequest(
    @SerializedName("customerId") val customerId: String
)
