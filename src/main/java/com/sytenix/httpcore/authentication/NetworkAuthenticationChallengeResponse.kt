package com.sytenix.httpcore.authentication

/**
 * A network challenge response.
 */
public sealed class NetworkAuthenticationChallengeResponse {

    /**
     * Continue with the given [credential].
     */
    public data class ContinueWithCredential(val credential: NetworkCredential) : NetworkAuthenticationChallengeResponse()

    /**
     * Continues and fails with the given [error].
     */
    public data class ContinueAndFailWithError(val error: Throwable) : NetworkAuthenticationChallengeResponse()

    /**
     * Continues the task always performing the default handling
     */
    public object ContinueAndFail : NetworkAuthenticationChallengeResponse()

    /**
     * Cancel the authentication challenge
     */
    public object Cancel : NetworkAuthenticationChallengeResponse()
}
