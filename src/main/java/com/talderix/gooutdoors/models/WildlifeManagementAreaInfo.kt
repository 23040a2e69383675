package com.talderix.gooutdoors.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * A wildlife management area unit of a harvest form: its county, game zone and area type.
 */
@Parcelize
class WildlifeManagementAreaInfo(
    @SerializedName("wmaId") var wmaId: Int = 0,
    @SerializedName("countyCode") var countyCode: String? = null,
    @SerializedName("gameZoneId") var gameZoneId: String? = null,
    @SerializedName("areaType") var areaType: String? = null
) : EmbeddedRealmObject, Parcelable {
    constructor() : this(wmaId = 0)
}
