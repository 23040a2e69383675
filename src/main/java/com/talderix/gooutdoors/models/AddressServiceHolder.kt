package com.talderix.gooutdoors.models

import com.google.gson.Gson

/**
 * An address answer, kept as JSON text in the question's answer.
 */
class AddressServiceHolder(
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
) {
    fun toJsonString(): String = Gson().toJson(this)

    /**
     * The address as one line, the form it is sent in.
     */
    override fun toString(): String =
        listOfNotNull(address1, address2, city, state, zipCode)
            .filter { it.isNotBlank() }
            .joinToString(", ")

    /**
     * An error message for a required or partly filled address, or null when it passes.
     */
    fun validate(isRequired: Boolean): String? {
        val blank = address1.isNullOrBlank() && city.isNullOrBlank() && state.isNullOrBlank() && zipCode == null
        if (blank && !isRequired) return null
        if (address1.isNullOrBlank()) return "Please enter a street address."
        if (city.isNullOrBlank()) return "Please enter a city."
        if (state.isNullOrBlank() || state == "-1") return "Please select a state."
        if (zipCode?.length != 5) return "Please enter a valid 5 digit zip code."
        return null
    }

    companion object {
        fun fromJson(json: String?): AddressServiceHolder {
            if (json.isNullOrBlank()) return AddressServiceHolder()
            return try {
                Gson().fromJson(json, AddressServiceHolder::class.java) ?: AddressServiceHolder()
            } catch (e: Exception) {
                AddressServiceHolder()
            }
        }

        /**
         * Reads the one-line form written by toString: "address1, [address2, ]city, state, zip".
         */
        fun fromString(text: String): AddressServiceHolder {
            val parts = text.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (parts.size < 4) return fromJson(text)
            val zip = parts.last().takeIf { it.toIntOrNull() != null }
            return AddressServiceHolder(
                address1 = parts[0],
                address2 = if (parts.size > 4) parts[1] else null,
                city = parts[parts.size - 3],
                state = parts[parts.size - 2],
                zipCode = zip,
            )
        }

        /**
         * Replaces one part of the address answer previous with newValue and hands the new JSON
         * answer to onChanged.
         */
        fun addressChangedFunction(
            previous: String?,
            newValue: String,
            field: AddressField,
            onChanged: (String) -> Any?,
        ) {
            val holder = fromJson(previous)
            when (field) {
                AddressField.ADDRESS1 -> holder.address1 = newValue
                AddressField.ADDRESS2 -> holder.address2 = newValue
                AddressField.CITY -> holder.city = newValue
                AddressField.STATE -> holder.state = newValue
                AddressField.ZIPCODE -> holder.zipCode = newValue.takeIf { it.toIntOrNull() != null }
            }
            onChanged(holder.toJsonString())
        }
    }
}
