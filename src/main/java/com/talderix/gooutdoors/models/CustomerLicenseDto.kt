/*
 * Gson form of a customer's licences; the CustomerLicense constructor copies it, turning a null
 * list into an empty one.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerLicenseDto(
    @SerializedName("customerId") val customerId: Int = 0,
    @SerializedName("hardCardTypeId") val hardCardTypeId: Int = 0,
    @SerializedName("licenses") val licenses: List<License>? = null
)
