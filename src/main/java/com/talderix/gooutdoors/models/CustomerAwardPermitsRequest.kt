/*
 * Gson payload holding one customer id string under the key customerId.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerAwardPermitsRequest(
    @SerializedName("customerId") val cid: String
)
