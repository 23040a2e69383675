package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * A WMA location: its events and its sub-locations. Roots have parentLocationId 0.
 */
class WMAParentEvent : RealmObject {
    @SerializedName("locationId")
    var locationId: Int = 0

    @SerializedName("parentLocationId")
    var parentLocationId: Int = 0

    @SerializedName("locationName")
    var locationName: String? = null

    @SerializedName("latitude")
    var latitude: Double? = null

    @SerializedName("longitude")
    var longitude: Double? = null

    @SerializedName("wmaEvents")
    var wmaEvents: RealmList<WMAEvent> = realmListOf()

    @SerializedName("childEvents")
    var childEvents: RealmList<WMAParentEvent> = realmListOf()

    /**
     * The locations from this one down to the one named name, or null when it is not below here.
     */
    fun getPathFromParentName(name: String): List<WMAParentEvent>? {
        if (locationName == name) return listOf(this)
        childEvents.forEach { child ->
            child.getPathFromParentName(name)?.let { return listOf(this) + it }
        }
        return null
    }
}
