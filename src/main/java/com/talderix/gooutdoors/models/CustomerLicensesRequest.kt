/*
 * Gson payload of a customer id plus an optional flag for displaying stackable licences.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerLicensesRequest(
    @SerializedName("customerId") val customerId: String,
    @SerializedName("displayStackableLicenses") val shouldDisplayStackableLicenses: Boolean? = null
)
