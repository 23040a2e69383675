/*
 * Request body with a single order id under the JSON key orderId.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class OrderIdRequest(
    @SerializedName("orderId") val orderId: Int
)
