/*
 * Gson-mapped reply holding a cid as a nullable Int, null when absent.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class CidResponse(
    @SerializedName("cid") val cid: Int? = null
)
