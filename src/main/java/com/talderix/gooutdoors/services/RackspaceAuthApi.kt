package com.talderix.gooutdoors.services

import com.google.gson.annotations.SerializedName
import com.talderix.gooutdoors.models.RackspaceAuthRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The identity call that trades the stored API key credential for a token. The base URL is set
 * in ApiClientFactory.createRackspaceAuthInterface.
 */
interface RackspaceAuthApi {
    @POST("v2.0/tokens")
    suspend fun getAuthentication(@Body request: RackspaceAuthRequest): RackspaceAuthResponse?
}

/**
 * The identity answer: {"access": {"token": {"id": ..., "expires": ...}}}.
 */
data class RackspaceAuthResponse(
    @SerializedName("access") val access: Access? = null
) {
    data class Access(@SerializedName("token") val token: Token? = null)

    data class Token(
        @SerializedName("id") val id: String? = null,
        @SerializedName("expires") val expires: String? = null
    )

    /** Null when the answer carries no token. */
    val tokenID: String?
        get() = access?.token?.id
}
