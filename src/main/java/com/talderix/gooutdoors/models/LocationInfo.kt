package com.talderix.gooutdoors.models

import com.google.gson.Gson

/**
 * The answer of a latitude/longitude question, kept as JSON text in the answer.
 */
class LocationInfo(
    var latitude: String? = null,
    var longitude: String? = null,
) {
    fun isEmpty(): Boolean = latitude.isNullOrBlank() && longitude.isNullOrBlank()

    fun toJsonString(): String = Gson().toJson(this)

    /**
     * An error message, or null when the coordinates are valid (or left blank on an optional
     * question).
     */
    fun validate(question: FormQuestion): String? {
        if (isEmpty()) return if (question.isRequired) question.label else null
        val lat = latitude?.toDoubleOrNull()
        val lng = longitude?.toDoubleOrNull()
        if (lat == null || lat < -90.0 || lat > 90.0) return "${question.label}\n\nPlease enter a valid latitude."
        if (lng == null || lng < -180.0 || lng > 180.0) return "${question.label}\n\nPlease enter a valid longitude."
        return null
    }

    override fun toString(): String = "${latitude ?: ""}, ${longitude ?: ""}"

    companion object {
        fun fromJson(json: String?): LocationInfo {
            if (json.isNullOrBlank()) return LocationInfo()
            return try {
                Gson().fromJson(json, LocationInfo::class.java) ?: LocationInfo()
            } catch (e: Exception) {
                LocationInfo()
            }
        }
    }
}
