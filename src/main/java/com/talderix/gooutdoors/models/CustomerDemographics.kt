/*
 * Customer demographics under the same JSON keys Customer uses; Customer.saveCustomerDemographics
 * copies them onto a stored profile, keeping the existing names and birth date when these are null
 * but overwriting every other field.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant

data class CustomerDemographics(
    @SerializedName("customerId") val customerId: Int = 0,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthDate") val birthDate: RealmInstant? = null,
    @SerializedName("individual") val isIndividual: Boolean = true,
    @SerializedName("isLandOwner") val isLandOwner: Boolean = false,
    @SerializedName("deedNumber") val deedNumber: String? = null,
    @SerializedName("hunterCert") val hunterCert: CustomerCertificate? = null,
    @SerializedName("boaterCert") val boaterCert: CustomerCertificate? = null,
    @SerializedName("vehicles") val vehicles: List<CustomerWMAVehicles>? = null
) {
    /**
     * Null parts are dropped, so a missing first name leaves no leading space, and both null give
     * an empty string.
     */
    fun fullName(): String = listOfNotNull(firstName, lastName).joinToString(" ")
}
