/*
 * Gson model of a list of vessels, null when none is given.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CustomerVesselsResponse(
    @SerializedName("vessels") val vessels: List<Vessel>? = null
)
