/*
 * Request body pairing a hunt application and an order with a cid.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class AwardPdfRequest(
    @SerializedName("hunt_app_id") val hunt_app_id: Int,
    @SerializedName("order_id") val order_id: Int,
    @SerializedName("cid") val cid: String
)
