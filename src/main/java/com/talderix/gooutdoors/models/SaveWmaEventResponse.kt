/*
 * Gson model of the answer to saving a WMA event: success, false by default, plus an optional
 * sign-in id, error code and message.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

data class SaveWmaEventResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("wmaSignInId") val wmaSignInId: Int? = null,
    @SerializedName("errorCode") val errorCode: WmaEventErrorCode? = null,
    @SerializedName("message") val message: String? = null
)
