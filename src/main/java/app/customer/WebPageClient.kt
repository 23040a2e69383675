/*
 * Routes WebView callbacks by webPageType. With type 0 the fragment is a WebPageFragment: page
 * loads drive its loading flag, navigation buttons, PDF detection, the http-to-https upgrade,
 * customer sync after checkout and the biometric login prompt. With any other type the fragment is
 * a PopUpFragment, and every navigation is handed to its handleRequest instead of being loaded.
 * State is shared through fields on WebPageFragment: onPageFinished on a lookup or login page sets
 * performRedirect and loginRedirectUrl, and a later onPageStarted for licensehome.aspx consumes
 * them. Likewise, onReceivedError sets isCached, onPageFinished reads it, and onPageStarted clears
 * it.
 */
package app.customer

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.util.Pair
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.modules.arcGIS.maps.fragment.PopUpFragment
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.isValidUrl
import com.talderix.gooutdoors.views.ObservableWebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.customerIdPageArg
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import com.talderix.gooutdoors.MainApplication

/**
 * The casts below depend on webPageType: with 0 the fragment must be a WebPageFragment, and with
 * any other value a PopUpFragment, or a ClassCastException is thrown.
 */
class WebPageClient(private val fragment: Fragment, private val webView: WebView, private val webPageType: Int) :
    WebViewClient() {

    override fun onLoadResource(view: WebView, url: String?) {
        if (webPageType == FRAGMENT_TYPE) {
            val pageFragment = (fragment as WebPageFragment)
            url?.let { requestUrl ->
                if (!pageFragment.isPdfHandled) {
                    // Each resource load seen while no PDF has been handled starts its own IO
                    // probe. isPdfHandled is only set on the main thread after a hit, so probes
                    // already in flight still run.
                    pageFragment.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // Create a URL object with the 'request_url'
                            var finalRequestUrl = URL(requestUrl)
                            if (finalRequestUrl.protocol == "http") {
                                finalRequestUrl = URL(requestUrl.replaceFirst("http", "https"))
                            }

                            // Open a connection to check the content type
                            val connection = finalRequestUrl.openConnection()

                            // MANUALLY inject the cookies from WebView's CookieManager
                            val cookies = CookieManager.getInstance().getCookie(finalRequestUrl.toString())
                            // Copying the WebView cookies lets the probe see the same session, so
                            // a PDF behind a login reports its real content type.
                            if (cookies != null) {
                                connection.setRequestProperty("Cookie", cookies)
                            }


                            // Connect and check the content type
                            connection.connect()
                            // Only the content type header is used; the connection is disconnected
                            // right after, and only when it is an HttpURLConnection.
                            val contentType = connection.contentType
                            (connection as? HttpURLConnection)?.disconnect()
                            contentType?.let {
                                // If the content type is PDF, then open the PDF with 'request_url'
                                if (contentType.contains("pdf", ignoreCase = true)) {
                                    // The fragment, its view model and the WebView are touched on
                                    // the main dispatcher. isPdfHandled then stops further probes
                                    // from being launched.
                                    withContext(Dispatchers.Main){
                                        pageFragment.viewModel.loading.value = true
                                        pageFragment.isPdfHandled = true
                                        pageFragment.openPdfUrl(finalRequestUrl.toString(), view)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Malformed URLs and network failures are only logged, and the
                            // resource load goes on unchanged.
                            val msg = "Exception Caught : $e"
                            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                                Log.e("WebPageFragment", msg)
                            }
                        }
                    }
                }
            }
        }
        // Always call super as the final action
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (webPageType == FRAGMENT_TYPE) {
            if (url.isNotEmpty() && (webView.context != null)) {
                // The handling runs only once the view reports full progress, so partial finish
                // callbacks do nothing.
                if (view.progress == 100) {
                    val pageFragment = (fragment as WebPageFragment)
                    // isCached is true after a main-frame error, and then the loading flag and all
                    // URL handling are skipped for this finish.
                    if (!pageFragment.isCached) {
                        pageFragment.viewModel.loading.value = false
                        // The URL is lowercased and then compared case-sensitively, so the main
                        // endpoint resource string must itself be lowercase or these checks never
                        // match.
                        val lowerUrl = url.lowercase(Locale.getDefault())
                        // The checkout-complete branch needs all three substrings, for example a
                        // main-endpoint URL with "checkoutcomplete" and "?oid=123".
                        if (lowerUrl.contains(webView.context.getString(R.string.url_main_endpoint), ignoreCase = false) && lowerUrl.contains("oid=", ignoreCase = false) && lowerUrl.contains("checkoutcomplete", ignoreCase = false)) {
                            try {
                                // Extract the 'oid' parameter value from the URL
                                val oidValue = Uri.parse(url).getQueryParameter("oid")
                                // The oid is read from the original URL rather than lowerUrl, so
                                // its case is kept. A missing oid does nothing.
                                oidValue?.let {
                                    // Make a call to getCidFromOrderIdAsync endpoint using licenseService
                                    pageFragment.lifecycleScope.launch(Dispatchers.Main) {
                                        // This runs on the main dispatcher, and await suspends
                                        // rather than blocking the UI thread.
                                        val cid = pageFragment.licenseService.getCidFromOrderIdAsync(it).await()
                                        // If the 'cid' is not null, sync or add the customer
                                        if (cid != null) {
                                            // Ensure guest CID not getting synced
                                            if (cid == pageFragment.config?.generalSettings?.guestCustomerId){
                                                // Returning here leaves customerIdPageArg untouched for
                                                // the guest customer id.
                                                return@launch
                                            }
                                            // The shared page argument is set before the choice
                                            // between syncing an existing customer and offering to
                                            // add a new one.
                                            customerIdPageArg = cid
                                            // A customer already stored locally is only re-synced
                                            // by id. Otherwise, if the fragment is still attached
                                            // to an activity, the user is asked, and "Yes" calls
                                            // addNewCustomer.
                                            pageFragment.dataManager.getCustomerByID(cid)?.let {
                                                pageFragment.dataSyncService.syncCustomerIds(listOf(cid), tag = "APIWorker_WebPageTag")
                                            } ?: run {
                                                // Customer not found with cid
                                                // If cid is not found in the local database, prompt the user to add it
                                                pageFragment.activity?.let { activity ->
                                                    val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                                                    builder.setTitle("New License")
                                                    builder.setMessage("Would you like to add your account to this device?")

                                                    // Add the positive button callback
                                                    builder.setPositiveButton("Yes") { _, _ ->
                                                        pageFragment.addNewCustomer(cid)
                                                    }

                                                    builder.setNegativeButton("No") { dialog, _ ->
                                                        dialog.cancel()
                                                    }
                                                    // Show the dialog
                                                    builder.show()
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // This catch covers the URL parsing and the launch only. Failures
                                // inside the launched coroutine happen later and do not reach it.
                                FirebaseCrashlytics.getInstance().recordException(e)
                                val msg = "Exception Caught on onPageFinished: $e"
                                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                                    Log.e("WebPageFragment", msg)
                                }
                            }
                        }
                        else if ((lowerUrl.contains(webView.context.getString(R.string.url_main_endpoint), ignoreCase = false) && (lowerUrl.contains("licensing/customerlookup.aspx", ignoreCase = false)))
                            || (lowerUrl.contains("vessel/customerlookup.aspx", ignoreCase = false))) {
                            val primaryUser = pageFragment.dataManager.getPrimaryUser()
                            // The prompt is shown only when a stored primary user has a token,
                            // biometrics are supported and no page load is in progress.
                            if ((primaryUser?.token != null) && pageFragment.biometricService.isBiometricSupported && !pageFragment.isPageLoading) {
                                if (lowerUrl.contains("vessel/customerlookup.aspx", ignoreCase = false)) {
                                    // This arms a one-shot redirect that onPageStarted takes when
                                    // licensehome.aspx begins loading after login.
                                    pageFragment.performRedirect = true
                                    pageFragment.loginRedirectUrl = pageFragment.config?.urls?.vesselRenewPage
                                }
                                // whereFrom must equal "Online Game Check" exactly. A missing
                                // config or page name leaves loginRedirectUrl null, and
                                // onPageStarted then skips the redirect.
                                if (lowerUrl.contains("licensing/customerlookup.aspx", ignoreCase = false) && pageFragment.whereFrom == "Online Game Check") {
                                    pageFragment.performRedirect = true
                                    pageFragment.loginRedirectUrl = pageFragment.config?.pages?.find {
                                        it.name == "OnlineGameCheckPage"
                                    }?.url
                                }
                                pageFragment.showPrimaryUserLoginDialog(primaryUser)
                            }
                        }
                        // URL is the online license login page
                        else if (lowerUrl == pageFragment.config?.urls?.onlineLicenseLoginUrl.toString()) {
                            val primaryUser = pageFragment.dataManager.getPrimaryUser()
                            if ((primaryUser?.token != null) && pageFragment.biometricService.isBiometricSupported && !pageFragment.isPageLoading) {
                                pageFragment.performRedirect = true
                                pageFragment.loginRedirectUrl = pageFragment.config?.pages?.find {
                                    it.name == "OnlineGameCheckPage"
                                }?.url

                                pageFragment.showPrimaryUserLoginDialog(primaryUser)
                            }
                        }
                    }
                }
            }
        }
        // Always call super as the final action
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Non-fragment clients skip all fragment bookkeeping.
        if (webPageType != FRAGMENT_TYPE) {
            return super.onPageStarted(view, url, favicon)
        }
        val pageFragment = (fragment as WebPageFragment)
        // Loading is cleared again in onPageFinished or in the early returns below.
        pageFragment.viewModel.loading.value = true
        // Reset value isCached
        pageFragment.isCached = false

        val lowerUrl = url?.lowercase()
        // Logging "web_view_loads" analytics event
        AppUtils.logAnalyticsEvent("web_view_loads", Pair("url", url))
        try {
            // openPdfUrl is called with the raw URL on every page start, before any redirect
            // check.
            pageFragment.openPdfUrl(url, view)
            lowerUrl?.let {
                webView.context?.let { context ->
                    val urlFor = context.getString(R.string.url_main_endpoint)
                    if (urlFor != null && (it.contains(urlFor, ignoreCase = false)) && (it.contains("licensing/licensehome.aspx", ignoreCase = false))) {
                        // The chat flag is one-shot. The page is reloaded with the email_live_chat
                        // string appended, and the flag is cleared so the reload is not rewritten
                        // again. The return skips super and the button updates.
                        if (pageFragment.showChat) {
                            view?.stopLoading()
                            view?.loadUrl(url + pageFragment.getString(R.string.email_live_chat))
                            pageFragment.showChat = false
                            pageFragment.viewModel.loading.value = false
                            return
                        }
                    }
                }
            }

            // The redirect fires once: performRedirect is cleared, but loginRedirectUrl keeps its
            // value until it is set again.
            if (pageFragment.loginRedirectUrl != null && pageFragment.performRedirect) {
                lowerUrl?.let {
                    if (it.contains("licensing/licensehome.aspx", ignoreCase = false)) {
                        view?.stopLoading()
                        pageFragment.loginRedirectUrl?.let { url ->
                            view?.loadUrl(url)
                        }
                        pageFragment.performRedirect = false
                        pageFragment.viewModel.loading.value = false
                        return
                    }
                }
            }
        } catch (e: Exception) {
            val msg = "Exception Caught : $e"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("WebPageFragment", msg)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // super receives the lowercased URL, not the original.
        super.onPageStarted(view, lowerUrl, favicon)
        // The secondary button follows forward history and the primary button follows back
        // history. The pendingUrl check below then overrides the primary button.
        pageFragment.setSecondaryButtonEnabled(webView.canGoForward())
        pageFragment.setPrimaryButtonEnabled(webView.canGoBack())

        if (pageFragment.pendingUrl.isValidUrl() && (pageFragment.pendingUrl != url)) {
            pageFragment.setPrimaryButtonEnabled(true)
        } else {
            pageFragment.pendingUrl = url
            pageFragment.setPrimaryButtonEnabled(false)
        }

    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (webPageType == FRAGMENT_TYPE) {
            (fragment as WebPageFragment).isCached = request.isForMainFrame
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (webPageType != FRAGMENT_TYPE) {
            // In pop-up mode every navigation is handed to handleRequest on IO. The current load
            // is stopped and true is returned, so the WebView never loads it.
            val popUpFragment = fragment as PopUpFragment
            popUpFragment.lifecycleScope.launch(Dispatchers.IO) {
                popUpFragment.handleRequest(request)
            }
            (webView as ObservableWebView).stopLoading()
        } else {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.i("WebPageFragment", request?.url.toString())
            }
            // Check if the URL has "http" protocol, if so, load using "https" protocol
            try {
                // A null request gives the text "null", which makes URL throw, so the catch falls
                // back to super.
                val url = URL(request?.url.toString())
                if (url.protocol == "http") {
                    // The https copy is loaded here, and returning true cancels the original http
                    // navigation.
                    view?.loadUrl(request?.url.toString().replaceFirst("http", "https"))
                    return true
                }
            } catch (e: Exception) {
                // Handle exception if the URL is malformed
                return super.shouldOverrideUrlLoading(view, request)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
        return true
    }

    companion object {
        /**
         * This is the webPageType value that selects WebPageFragment behaviour. Every other value
         * selects PopUpFragment.
         */
        private const val FRAGMENT_TYPE = 0
    }
}
