// Stand-in for the unserved map SDK: authentication challenges from portal services, their
// handler and responses, token credentials and the authentication manager.
package com.sytenix.httpcore.authentication

import com.sytenix.CoreException
import com.sytenix.http.internal.portal.GenerateTokenRequest
import com.sytenix.http.internal.portal.response
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException

/** A service asked for credentials to answer a request to [requestUrl]. */
public class ArcGISAuthenticationChallenge internal constructor(public val requestUrl: String)

public interface ArcGISAuthenticationChallengeHandler {
    public suspend fun handleArcGISAuthenticationChallenge(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse
}

public sealed class ArcGISAuthenticationChallengeResponse {
    public data class ContinueWithCredential(val credential: ArcGISCredential) : ArcGISAuthenticationChallengeResponse()
    public data class ContinueAndFailWithError(val error: Throwable) : ArcGISAuthenticationChallengeResponse()
}

/** A credential for portal services. */
public sealed class ArcGISCredential {
    /** The server the credential is for. */
    public abstract val url: String
    internal abstract val token: String
}

/** A token issued by a portal for a user. */
public class TokenCredential internal constructor(
    override val url: String,
    public val username: String,
    override val token: String,
    /** When the token expires, epoch milliseconds; 0 if the portal gave no time. */
    public val expiration: Long
) : ArcGISCredential() {

    public companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Asks the portal serving [url] for a token for [username] and [password], valid for
         * [tokenExpirationMinutes] minutes.
         */
        public suspend fun create(
            url: String,
            username: String,
            password: String,
            tokenExpirationMinutes: Int
        ): Result<TokenCredential> = runCatching {
            val body = GenerateTokenRequest(url, username, password, tokenExpirationMinutes).response().getOrThrow()
            val answer = json.decodeFromString(TokenAnswer.serializer(), body)
            val token = answer.token ?: throw CoreException(6, "The portal issued no token for $username")
            TokenCredential(GenerateTokenRequest.serverRoot(url), username, token, answer.expires)
        }.onFailure { if (it is CancellationException) throw it }
    }
}

@Serializable
private class TokenAnswer(val token: String? = null, val expires: Long = 0)

/** Holds the challenge handler and the credentials it has handed out, by server. */
public class AuthenticationManager internal constructor() {

    @Volatile
    public var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? = null

    private val credentials = java.util.concurrent.ConcurrentHashMap<String, ArcGISCredential>()

    /** The credential stored for the server of [url], if any. */
    internal fun credentialFor(url: String): ArcGISCredential? = credentials[GenerateTokenRequest.serverRoot(url)]

    /**
     * Asks the handler for a credential for [url] and stores it. Null when there is no handler;
     * the handler's error when it fails the challenge.
     */
    internal suspend fun challenge(url: String): Result<ArcGISCredential>? {
        val handler = arcGISAuthenticationChallengeHandler ?: return null
        return when (val answer = handler.handleArcGISAuthenticationChallenge(ArcGISAuthenticationChallenge(url))) {
            is ArcGISAuthenticationChallengeResponse.ContinueWithCredential -> {
                credentials[GenerateTokenRequest.serverRoot(url)] = answer.credential
                Result.success(answer.credential)
            }
            is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError -> Result.failure(answer.error)
        }
    }
}
