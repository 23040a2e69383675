/*
 * Answers authentication challenges by creating a token credential from the stored username and
 * password for the challenged URL. A created credential lets the request continue with it. A
 * failure is logged when logging is enabled, reported to Crashlytics, and returned so the request
 * fails with that error.
 */
package offline2

import android.util.Log
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.TokenCredential
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication

/**
 * Handles authentication challenges using a token credential.
 */
class TokenChallengeHandler(private val username: String, private val password: String) :
    ArcGISAuthenticationChallengeHandler {
    override suspend fun handleArcGISAuthenticationChallenge(
        challenge: ArcGISAuthenticationChallenge
    ): ArcGISAuthenticationChallengeResponse {
        // Each challenge creates a new credential; the handler keeps none between calls.
        val result =
            TokenCredential.create(
                challenge.requestUrl,
                username,
                password,
                Int.MAX_VALUE
            )

        // fold maps both outcomes to a response, so the handler returns a value rather than
        // throwing when credential creation fails.
        return result.fold(
            onSuccess = { credential ->
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.d("TokenCredential Creation", "Succeeded")
                }
                ArcGISAuthenticationChallengeResponse.ContinueWithCredential(credential)
            },
            onFailure = { error ->
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("TokenCredential Creation", "Failed")
                }
                FirebaseCrashlytics.getInstance().recordException(error)
                ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError(error)
            }
        )
    }
}
