/*
 * Embedded licence line with a description and a validity period, read from the matching JSON
 * keys.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmInstant

/**
 * A licence line printed on a licence hard card.
 */
class HardCardLicense : EmbeddedRealmObject {
    @SerializedName("description")
    var description: String? = null

    /**
     * Both dates default to the epoch, so a missing date reads as 1970 rather than null.
     */
    @SerializedName("startDate")
    var startDate: RealmInstant = RealmInstant.from(0, 0)

    @SerializedName("endDate")
    var endDate: RealmInstant = RealmInstant.from(0, 0)
}
