package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * The answer of the update information request.
 */
class UpdateInformationResponse(
    @SerializedName("UpdateInformation") val updateInformation: UpdateInformation? = null
)
