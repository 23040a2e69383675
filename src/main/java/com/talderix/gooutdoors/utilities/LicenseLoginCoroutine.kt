/*
 * Runs the license login flow as a suspend function. It first runs a launch step on the main
 * thread, then asks LicenseService for a login token using the customer id and the decrypted
 * stored token. On success it builds the online license login URL, adds the base path as an
 * UrlReferrer header, and hands both to LicenseUrlCoroutine on the main thread. Otherwise it runs
 * the image-load continuation on the main thread. The customer, auth service, license service and
 * config are dereferenced with !!, so a null among them throws.
 */
package com.talderix.gooutdoors.utilities

import android.util.Log
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.LoginTokenResponse
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.models.Urls
import com.talderix.gooutdoors.services.LicenseService
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.services.AppDataManager

class LicenseLoginCoroutine(
    private val licenseService: LicenseService?,
    private val customer: Customer?,
    private val appServices: LicenseUtils,
    private val token: Token?,
    private val MConnectBasePath: String?,
    private val config: Config?,
    private val activity: MainActivity,
    private val isBrowser: Boolean,
) : suspend (CoroutineScope) -> Unit {

    // Requests a login token and opens the online license login page on success
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activity
        val baseUrl = MConnectBasePath
        // Switches to the main thread and waits for this step to finish before any network call
        // starts.
        withContext(Dispatchers.Main, MainActivityLaunchContinuation(activity, null) as suspend CoroutineScope.() -> Any?)

        val customerId = customer!!.id
        // A null decrypted token is sent as an empty string in the request below, and so is a null
        // base path.
        val decryptedToken = appServices.authService!!.decryptToken(token)
        // await suspends until the deferred request completes; a null result fails the check below
        // and leads to the else branch.
        val response: LoginTokenResponse? =
            licenseService!!.getGoLoginTokenAsync(customerId, decryptedToken ?: "", baseUrl ?: "").await() as LoginTokenResponse?

        if (response != null && response.isSuccess && response.customerId > 0 && response.loginToken != "") {
            val headers = HashMap<String?, String?>()
            headers["UrlReferrer"] = baseUrl
            val urls: Urls? = config!!.urls
            // With loginToken abc and customerId 42, this appends ?session=abc&cid=42 to the
            // configured login URL.
            val url = urls?.onlineLicenseLoginUrl + "?session=" + response.loginToken + "&cid=" +
                response.customerId
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                // Only the part before ?session= is logged, which keeps the token and customer id
                // out of the log.
                Log.i("LicenseViewFrag", url.substringBefore("?session="))
            }
            withContext(Dispatchers.Main, LicenseUrlCoroutine(activity, url, headers, isBrowser, baseUrl))
        } else {
            // Reached on a null or unsuccessful response, a customer id of 0 or less, or an empty
            // login token.
            withContext(Dispatchers.Main, MainActivityImageLoadContinuation(activity, isBrowser, baseUrl, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
