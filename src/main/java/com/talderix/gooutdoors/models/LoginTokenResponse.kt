/*
 * Login token response: the JSON key success maps to isSuccess, and the other keys match their
 * names.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class LoginTokenResponse(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("customerId") val customerId: Int = 0,
    @SerializedName("loginToken") val loginToken: String? = null
)
