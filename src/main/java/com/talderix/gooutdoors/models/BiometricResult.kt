/*
 * Result of a biometric call; the JSON key "success" maps to isSuccess, defaulting to false.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class BiometricResult(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("message") val message: String? = null
)
