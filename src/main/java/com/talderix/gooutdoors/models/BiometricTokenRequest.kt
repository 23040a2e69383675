/*
 * Request body sending a customer id together with its biometric token.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class BiometricTokenRequest(
    @SerializedName("customerId") val customerId: Int,
    @SerializedName("biometricToken") val biometricToken: String
)
