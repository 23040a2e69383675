/*
 * Gson-mapped reply carrying the hunt applications under "huntApplications", null when absent.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class AwardPermitsResponse(
    @SerializedName("huntApplications") val huntApplications: List<HuntApplication>? = null
)
