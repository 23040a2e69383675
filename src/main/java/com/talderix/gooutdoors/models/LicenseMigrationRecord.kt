package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A licence holder saved by the app's earlier storage ("StoredLicenseMigration"), to be synced
 * again as a customer.
 */
data class LicenseMigrationRecord(
    @SerializedName("customerId") val customerId: Int? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("dateOfBirth") val dateOfBirth: String? = null
) : Serializable
