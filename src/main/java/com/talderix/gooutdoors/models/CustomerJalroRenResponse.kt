/*
 * Gson model pairing a customer id with an optional list of harvest records.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerJalroRenResponse(
    @SerializedName("customerId") val customerId: Int = 0,
    @SerializedName("harvestRecords") val harvestRecords: List<HarvestRecord>? = null
)
