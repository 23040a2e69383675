package com.talderix.gooutdoors.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bird trail site: where it is, what to see there and its links.
 */
@Parcelize
class Pk(
    var name: String? = null,
    var locName: String? = null,
    var longDescription: String? = null,
    var birdSpecialties: String? = null,
    var bestBirdingSeasons: String? = null,
    var tips: String? = null,
    var wildlifeHighlights: String? = null,
    var floraHighlights: String? = null,
    var amenities: String? = null,
    var feeMessage: String? = null,
    var feeRequired: Int = 0,
    var eBirdLink: String? = null,
    var audubonLink: String? = null,
    var parkUrl: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) : Parcelable
