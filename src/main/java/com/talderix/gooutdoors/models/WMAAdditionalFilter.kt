package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The extra question that narrows the WMA list of a harvest form (by the units' area type).
 */
class WMAAdditionalFilter : EmbeddedRealmObject {
    @SerializedName("additionalFilterAlias")
    var additionalFilterAlias: String? = null

    @SerializedName("additionalFilterKey")
    var additionalFilterKey: String? = null

    /** The question whose list the filter narrows. */
    @SerializedName("targetAlias")
    var targetAlias: String? = null
}
