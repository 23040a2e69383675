/*
 * Request body carrying a customer id, a login token and an optional referrer URL as JSON.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class LoginTokenRequest(
    @SerializedName("customerId") val customerId: Int,
    @SerializedName("token") val token: String,
    @SerializedName("urlReferrer") val urlReferrer: String?
)
