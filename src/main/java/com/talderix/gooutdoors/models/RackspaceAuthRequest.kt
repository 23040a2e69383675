package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * The identity request: {"auth": {"RAX-KSKEY:apiKeyCredentials": {"username": ..., "apiKey": ...}}}.
 */
class RackspaceAuthRequest(
    @SerializedName("auth") val auth: Auth
) {
    class Auth(
        @SerializedName("RAX-KSKEY:apiKeyCredentials") val apiKeyCredentials: ApiKeyCredentials
    )

    class ApiKeyCredentials(
        @SerializedName("username") val username: String,
        @SerializedName("apiKey") val apiKey: String
    )

    companion object {
        /** The values are copied, so a credential read from Realm serialises too. */
        fun getRequest(credential: RackspaceApiKeyCredential): RackspaceAuthRequest =
            RackspaceAuthRequest(Auth(ApiKeyCredentials(credential.username, credential.apiKey)))
    }
}
