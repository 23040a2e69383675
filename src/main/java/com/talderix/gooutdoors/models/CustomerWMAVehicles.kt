package com.talderix.gooutdoors.models

import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * A vehicle a customer drives to a WMA, as entered on the vehicle question and kept on the
 * customer.
 */
@Parcelize
class CustomerWMAVehicles(
    @SerializedName("customerID") var customerID: Int = 0,
    @SerializedName("make") var make: String? = null,
    @SerializedName("model") var model: String? = null,
    @SerializedName("color") var color: String? = null,
    @SerializedName("licensePlate") var licensePlate: String? = null,
    @SerializedName("licenseState") var licenseState: String? = null,
    @SerializedName("additionalDescription") var additionalDescription: String? = null,
    @SerializedName("additionalDescriptionUsed") var additionalDescriptionUsed: Boolean = false,
    // Set once the user asked to keep this vehicle on the profile.
    @SerializedName("save") var save: Boolean = false
) : EmbeddedRealmObject, Parcelable, Cloneable {
    constructor() : this(customerID = 0)

    public override fun clone(): CustomerWMAVehicles = CustomerWMAVehicles(
        customerID, make, model, color, licensePlate, licenseState, additionalDescription,
        additionalDescriptionUsed, save
    )

    fun setProperty(value: String?, field: Um) {
        when (field) {
            Um.Make -> make = value
            else -> {}
        }
    }

    /**
     * The first thing missing for a complete vehicle, or null when it is complete.
     */
    fun validate(context: Context?): String? = when {
        make.isNullOrBlank() && additionalDescription.isNullOrBlank() -> "Please select the vehicle make."
        additionalDescriptionUsed && additionalDescription.isNullOrBlank() -> "Please describe the vehicle."
        color.isNullOrBlank() -> "Please enter the vehicle color."
        licensePlate.isNullOrBlank() -> "Please enter the vehicle license plate."
        else -> null
    }

    fun isCompleted(): Boolean = validate(null) == null

    fun toDisplayString(): String {
        val makeText = if (additionalDescriptionUsed) additionalDescription else make
        return listOfNotNull(
            listOfNotNull(color, makeText, model).filter { it.isNotBlank() }.joinToString(" ").ifBlank { null },
            listOfNotNull(licensePlate, licenseState).filter { it.isNotBlank() }.joinToString(" ").ifBlank { null }
        ).joinToString("\n")
    }

    companion object {
        /**
         * The vehicles of a vehicle question's answer (a JSON array); none for a blank answer.
         */
        fun fromJSONList(json: String?): List<CustomerWMAVehicles> {
            if (json.isNullOrBlank()) return emptyList()
            return Gson().fromJson(json, Array<CustomerWMAVehicles>::class.java)?.toList() ?: emptyList()
        }
    }
}
