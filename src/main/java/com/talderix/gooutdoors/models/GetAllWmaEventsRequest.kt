/*
 * Request body with one flag, includeChildren, which defaults to true.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class GetAllWmaEventsRequest(
    @SerializedName("includeChildren") val includeChildren: Boolean = true
)
