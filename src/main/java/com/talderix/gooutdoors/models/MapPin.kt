package com.talderix.gooutdoors.models

import android.os.Parcelable
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * A station on the tide or sea station map (or the current location): its coordinates as text,
 * id, name and description. stationCode names the station for the tide data request.
 */
@Parcelize
class MapPin(
    var latitude: String = "",
    var longitude: String = "",
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var stationCode: String? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this("", "", null, null, null, null)
}
