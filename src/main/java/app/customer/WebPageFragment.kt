/*
 * Shows a web page in a WebView and hands PDF links to a separate viewer fragment. onCreate reads
 * the arguments that newInstance stores. onViewCreated then picks the URL, rewriting it in test
 * mode, and calls loadWebPage, which installs WebPageClient and FileChooserChromeClient. Two
 * bottom buttons, wired in onResume, act on their label text: biometric sign-in, reload, the
 * licence page or the device's biometric settings. A pending file-chooser answer is kept in
 * fileChooserCallback until activityLauncher delivers it and clears it.
 */
package app.customer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Pair
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.modules.web.WebPageViewModel
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.customerprofile.LicenseViewFragment
import com.bumptech.glide.c_2
import app.binding.WebViewBinding
import app.ui2.PageFragment
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * The fields from urlOverride to whereFrom are filled from the fragment arguments in onCreate. The
 * rest hold state for the current page load, the PDF hand-off and the file chooser.
 */
open class WebPageFragment : PageFragment() {
    /**
     * When non-null, this wins over the current page's URL in onViewCreated.
     */
    var urlOverride: String? = null
    /**
     * Sent with loadUrl only when non-null and non-empty; otherwise the plain loadUrl overload is
     * used.
     */
    var headers: HashMap<String, String>? = null
    var showChat = false
    var loginRedirectUrl: String? = null
    var performRedirect = false
    var whereFrom: String? = null

    var isCached: Boolean = false
    var customer: Customer? = null
    /**
     * Reset to false in onViewCreated before the first load is started.
     */
    var isPageLoading: Boolean = false
    var retryCount = 0
    /**
     * Every branch of openPdfUrl that hands a URL to the viewer sets this back to false.
     */
    var isPdfHandled: Boolean = false
    var pendingUrl: String? = null
    /**
     * Holds the WebView's pending file-chooser callback until activityLauncher delivers a result
     * and sets it to null, so one result reaches it at most once.
     */
    var fileChooserCallback: ValueCallback<Array<android.net.Uri>>? = null
    /**
     * onResume reloads only while this is false, and the code here only ever writes false.
     */
    var hasReloaded: Boolean = false



    @SuppressLint("SetJavaScriptEnabled")

    fun loadWebPage(url: String) {
        binding?.webView?.let { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            // The cast throws ClassCastException if the fragment is hosted by any activity other
            // than MainActivity, as do the other casts in this class.
            val cacheMode = (activity as MainActivity)
                .currentPage
                ?.loadCacheOption
                ?.option

            // With no page or no cache option, the WebView keeps whatever cache mode it already
            // had.
            cacheMode?.let { webView.settings.cacheMode = it }

            // Passing true also deletes the disk cache, not only the in-memory one.
            webView.clearCache(true)
            webView.clearFormData()
            webView.clearHistory()
            webView.clearSslPreferences()

            val message = "Url = ${url}"
            // Debug logging runs only once the application is initialised and the data manager
            // allows it.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.d("WebPageFragment", message)
            }


            // A fresh client is installed on every load, replacing any earlier one.
            webView.webViewClient = WebPageClient(this, webView, 0)

            webView.webChromeClient = FileChooserChromeClient(this)

            if (!headers.isNullOrEmpty()) {
                // The !! cannot fail, because isNullOrEmpty returned false only for a non-null
                // map.
                webView.loadUrl(url, headers!!)
            } else {
                webView.loadUrl(url)
            }
        }
    }

    /**
     * The three URL shapes are tested in order, and only the first match is handled; any other URL
     * is left alone. A handled URL stops the load, resets isPdfHandled and logs pdf_from_webpage,
     * with the WebView's URL as referer ("null" when there is none). It then opens c_2.n(...) with
     * openPage.
     */
    fun openPdfUrl(currentUrl: String?, webView: WebView?) {
        val uri = Uri.parse(currentUrl)
        val openPage = Page().apply {
            pageClass = "PDFViewFromWebPage"
            title = ""
            type = 0
        }
        if (currentUrl?.startsWith("https://docs.google.com/viewer") == true) {
            val pdfUrl = uri.getQueryParameter("url")
            webView?.stopLoading()
            isPdfHandled = false

            // Log PDF URL
            logAnalyticsEvent(
                "pdf_from_webpage",
                Pair(
                    "url",
                    pdfUrl
                ),
                Pair("referer_url", webView?.url.toString())
            )

            (activity as MainActivity).changeFragment(
                c_2.n(
                    pdfUrl, true, true
                ), openPage, true
            )
        } else if (
            currentUrl?.contains(getString(R.string.base_url)) == true &&
            (currentUrl.contains("pdfviewer.html") || currentUrl.contains(
                "ViewHuntAward.aspx"
            ))
        ) {
            // Construct the PDF URL
            val file = uri.getQueryParameter("file")
            if (file != null) {
                val cmd = uri.getQueryParameter("cmd")
                val pdfUrl = "https://" + file + if (cmd != null) "&cmd=$cmd" else ""
                webView?.stopLoading()
                isPdfHandled = false

                // Log PDF URL
                logAnalyticsEvent(
                    "pdf_from_webpage",
                    Pair(
                        "url",
                        pdfUrl
                    ),
                    Pair("referer_url", webView?.url.toString())
                )
                (activity as MainActivity).changeFragment(
                    c_2.n(
                        pdfUrl, true, true
                    ), openPage, true
                )
            }
            // This is the complement of the check above, so exactly one of the two blocks runs:
            // with no file parameter, the whole current URL is opened.
            if (uri.getQueryParameter("file") == null) {
                webView?.stopLoading()
                isPdfHandled = false

                logAnalyticsEvent(
                    "pdf_from_webpage",
                    Pair(
                        "url",
                        currentUrl
                    ),
                    Pair("referer_url", webView?.url.toString())
                )

                (activity as MainActivity).changeFragment(
                    c_2.n(
                        currentUrl, true, true
                    ), openPage, true
                )
            }
        } else if (currentUrl?.contains("pdf", true) == true &&
            !currentUrl.contains("/search")
        ) {
            // Handle direct PDF URLs that don't match the previous cases
            webView?.stopLoading()
            // Reached for any URL containing "pdf" in any letter case that has no "/search":
            // .../Guide.PDF is opened, .../search?q=pdf is not.
            isPdfHandled = false

            // Log PDF URL
            logAnalyticsEvent(
                "pdf_from_webpage",
                Pair(
                    "url",
                    currentUrl
                ),
                Pair("referer_url", webView?.url.toString())
            )
            (activity as MainActivity).changeFragment(
                c_2.n(
                    currentUrl, true, true
                ), openPage, true
            )
        }
    }

    fun showPrimaryUserLoginDialog(customer: Customer) {
        // Shown only while the fragment is visible and attached. "No" does not dismiss silently:
        // it starts the biometric prompt for the stored primary user instead.
        if (isVisible) {
            val message = "Would you like to log in as Primary User: ${customer.fullName()}?"
            context?.let { AlertDialog.Builder(it, R.style.AlertDialogStyle) }?.setMessage(message)
                ?.setCancelable(true)?.setTitle("Login Using Touch ID or Face ID")?.setPositiveButton(
                    "Yes"
                ) { _, _ ->
                    loginAsPrimaryUser(customer)
                }?.setNegativeButton("No") { _, _ ->
                    biometricLogin(true)
                }?.create()?.show()
        }
    }

    /** Signs the primary user in to the licence site with the token stored at sign-up (auto-login). */
    fun loginAsPrimaryUser(customer: Customer) {
        // The WebView's current URL, which may be null, is passed along with the customer.
        utilities.openLicenseHome(licenseService, binding?.webView?.url, customer, activity as MainActivity, config, false)
    }

    /** Adds the customer of a completed order to this device and syncs it. */
    fun addNewCustomer(customerId: Int) {
        // The sync runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch { customerSyncTask(customerId) }
    }

    /**
     * Navigates only when the WebView's current URL carries an oid query parameter. Without one,
     * the button press does nothing, though the fragment and page are still built.
     */
    private fun openLicensePage() {
        val fragment = LicenseViewFragment()
        AppUtils.setCustomerIdArgument(fragment)
        val url = Uri.parse(binding?.webView?.url)
        val page = Page().apply {
            title = "My License"
            pageClass = "GoOutdoorsLicenseViewPage"
            name = "GoOutdoorsLicenseViewPage"
            type = 0
        }
        val oId = url.getQueryParameter("oid")
        if (oId != null) {
            // Log completed purchase
            logAnalyticsEvent("user_completed_purchase")
            (activity as MainActivity).changeFragment(fragment, page, true)
        }
    }

    /**
     * Assigned in onCreateView. Every access uses ?., so calls made before the view exists are
     * ignored.
     */
    var binding: WebViewBinding? = null
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes.
     */
    val viewModel: WebPageViewModel by viewModels()

    /**
     * Registered as a property initialiser because registerForActivityResult must be called before
     * the fragment is created. A non-OK result answers null, which tells the WebView the chooser
     * was cancelled.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                fileChooserCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode, data
                    )
                )
                fileChooserCallback = null // Reset callback
            } else {
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null // Reset callback
            }
        }

    /**
     * This drives btnOutputSecond, the licence/settings button, not btnOutputFirst. Grey text
     * marks it disabled, white marks it enabled.
     */
    fun setPrimaryButtonEnabled(enabled: Boolean) {
        binding?.btnOutputSecond?.isEnabled = enabled
        if (enabled) {
            binding?.btnOutputSecond?.setTextColor(Color.WHITE)
        } else {
            binding?.btnOutputSecond?.setTextColor(Color.GRAY)
        }
    }

    /** The listener handed to the primary-user dialogs of this page (setPrimaryUserTask). */
    val secondaryClickListener: Any? = null

    /** The customer just added is now the primary user: the licence button is enabled. */
    fun setPrimaryUserOnWebPage() {
        setPrimaryButtonEnabled(true)
    }

    /** The primary-user offer was declined: the biometric sign-in button is disabled. */
    fun closeBiometricCamera() {
        setSecondaryButtonEnabled(false)
    }

    /**
     * With [enabled], the primary user signs in to the licence site after a biometric check; a
     * device without biometrics, or no primary user, does nothing. Otherwise the biometric button is
     * disabled.
     */
    fun biometricLogin(enabled: Boolean) {
        // Disabling goes through setSecondaryButtonEnabled, the same as closeBiometricCamera.
        if (!enabled) {
            setSecondaryButtonEnabled(false)
            return
        }
        val customer = dataManager.getPrimaryUser() ?: return
        if (!biometricService.isBiometricSupported) return
        // The main-thread executor makes the success callback run on the UI thread. Errors and
        // failed attempts are not overridden, so they do nothing here.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    loginAsPrimaryUser(customer)
                }
            })
        // PromptInfo requires a non-empty negative button text when device credentials are not
        // allowed, so "Cancel" must stay.
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle("Login Using Touch ID or Face ID")
                .setNegativeButtonText("Cancel")
                .build()
        )
    }

    /** Opens the device's settings to enrol a fingerprint or face. */
    fun launchBiometricSetting() {
        // ACTION_BIOMETRIC_ENROLL exists only from API 30 (R); older devices get the general
        // security settings screen.
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Settings.ACTION_BIOMETRIC_ENROLL
        else Settings.ACTION_SECURITY_SETTINGS
        startActivity(Intent(action))
    }

    /**
     * This drives btnOutputFirst, the biometric/reload button, despite its name.
     */
    fun setSecondaryButtonEnabled(enabled: Boolean) {
        binding?.btnOutputFirst?.isEnabled = enabled
        if (enabled) {
            binding?.btnOutputFirst?.setTextColor(Color.WHITE)
        } else {
            binding?.btnOutputFirst?.setTextColor(Color.GRAY)
        }
    }

    /**
     * Reads the same keys that newInstance writes. Without arguments, every field keeps its
     * default; whereFrom is null whenever newInstance built the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urlOverride = arguments?.getString(ARG_URL_OVERRIDE)
        // API 33 (TIRAMISU) added the typed getSerializable; older versions use the deprecated
        // form. Both results are cast to HashMap<String, String> without checking the element
        // types.
        this.headers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_HEADERS, HashMap::class.java) as HashMap<String, String>?
        } else {
            arguments?.getSerializable(ARG_HEADERS) as HashMap<String, String>?
        }
        showChat = arguments?.getBoolean("show_cha") ?: false
        loginRedirectUrl = arguments?.getString("login_redirect_url")
        performRedirect = arguments?.getBoolean("perform_redirect") ?: false
        whereFrom = arguments?.getString("where_from")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = WebViewBinding.inflate(inflater, container, false)

        viewModel.enable.value = true
        (activity as MainActivity).setNavigationMode(false)

        // Both buttons start disabled and grey; only the enable calls made later turn them on.
        setPrimaryButtonEnabled(false)
        setSecondaryButtonEnabled(false)

        return binding?.root
    }

    /**
     * Stops the load in progress so it does not continue while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        binding?.webView?.stopLoading()
    }

    /**
     * On resume the page reloads, except when the current URL contains ForgotPasswordExchange
     * (case-sensitive), which keeps that form's state. A page with no URL yet also reloads.
     */
    override fun onResume() {
        super.onResume()
        if (context != null) {

            if (!hasReloaded) {
                // The flag stays false, so this check passes on every resume.
                hasReloaded = false
                val webView = binding?.webView
                val url = webView?.url

                if (webView == null || url == null || !url.contains(
                        "ForgotPasswordExchange", ignoreCase = false
                    )
                ) {
                    webView?.reload()
                }
            }
        }

        // Listeners are set again on each resume; setOnClickListener replaces the previous one.
        binding?.btnOutputFirst?.setOnClickListener {
            // Labels are checked in order and case-sensitively: one containing both "Touch ID" and
            // "Cancel" goes to the biometric prompt. Any other label reloads the page.
            when {
                binding?.btnOutputFirst?.text?.contains(
                    "Touch ID"
                ) == true -> {
                    biometricLogin(true)
                }

                binding?.btnOutputFirst?.text?.contains(
                    "Cancel"
                ) == true -> {
                    biometricLogin(false)
                }

                else -> {
                    binding?.webView?.reload()
                }
            }
        }

        binding?.btnOutputSecond?.setOnClickListener {
            // if text contains license
            if (binding?.btnOutputSecond?.text?.contains(
                    "license"
                ) == true
            ) {
                openLicensePage()
            } else {
                launchBiometricSetting()
            }
        }
    }

    /**
     * The page is resolved, the user agent adjusted and the URL loaded before the observers for
     * JavaScript and chat state are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer body is empty; it only keeps setOutputs observed for the view's lifetime.
        viewModel.setOutputs.observe(
            viewLifecycleOwner
        ) { }

        // The emitted value is ignored: navigation mode is set to false whatever it is.
        viewModel.enable.observe(viewLifecycleOwner) { enabled -> (activity as MainActivity).setNavigationMode(false)
        }

        isPageLoading = false // Initialize isPageLoading

        // A failed lookup is logged when logging is allowed and recorded to Crashlytics. page
        // stays null, which leads to the fallback below.
        var page: Page? = null
        try {
            page = (activity as MainActivity).currentPage
        } catch (e: Exception) {
            val tag = tag
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(tag, "Exception caught on getting current page")
            }
            FirebaseCrashlytics.getInstance()
            .recordException(e)
        }
        // When there is no page or it has no URL, the first configured page whose URL contains
        // CustomerLookup.aspx is used instead, or null if none does.
        if (page?.url == null) {
            page = config?.pages?.firstOrNull {
                it.url?.contains(
                    "CustomerLookup.aspx", ignoreCase = false
                ) == true
            }
        }

        config?.let { config ->
            config.generalSettings?.let { generalSettings ->
                if (generalSettings.identifyRequests && page != null) {
                    // Only type-2 pages get the suffix, and only when identifyRequests is on:
                    // "<default agent> - <LicenseUtils.userAgent()>".
                    page.type?.let { pageType ->
                        if (pageType == 2) {
                            binding?.webView?.let { webView ->
                                webView.settings.let { webSettings ->
                                    val originalUserAgent = webSettings.userAgentString
                                    webSettings.userAgentString = "$originalUserAgent - ${LicenseUtils.userAgent()}"
                                }
                            }
                        }
                    }
                }
            }
        }

        // If urlOverride and the page URL are both null, toString on the null yields the text
        // "null", and that is what gets loaded.
        val chosenOne = urlOverride ?: page?.url.toString()

        if (dataManager.isTestMode() && chosenOne.contains(
                getString(R.string.base_url).substringBeforeLast('.'), ignoreCase = false
            )
        ) {
            loadWebPage(dataManager.getTestEnvironment().constructWebPageUrl(
                chosenOne, config?.generalSettings?.environments?.map { it.urlPrefix }))
        } else {
            loadWebPage(chosenOne)
        }
        // The logged URL is chosenOne, not the test-environment URL that was actually loaded.
        logAnalyticsEvent(
            "user_opened_url_page",
            Pair("url", chosenOne)
        
        )

        // The pageLoading flow, seen as LiveData, switches JavaScript on or off for the WebView
        // after the first load has already enabled it.
        viewModel.pageLoading.asLiveData().observe(
            viewLifecycleOwner
        ) { enabled -> binding?.webView?.settings?.javaScriptEnabled = enabled
        }

        // Launch a coroutine to handle the flow
        lifecycleScope.launch {
            // Only Error does anything: it logs the message when logging is allowed. Idle and
            // Success are ignored.
            viewModel.chatState.collect { state ->
                when (state) {
                    is WebPageViewModel.ChatState.Idle -> {
                    }

                    is WebPageViewModel.ChatState.Error -> {
                        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                            Log.e("WebPageFragment", state.message)
                        }
                    }

                    is WebPageViewModel.ChatState.Success -> {
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_URL_OVERRIDE = "url_override"
        private const val ARG_HEADERS = "headers"

        /**
         * A web page fragment for url. Null values are stored under their keys as well, so every
         * key is present in the arguments.
         */
        fun newInstance(url: String? = null, params: HashMap<*, *>? = null, showCha: Boolean = false, loginRedirectUrl: String? = null, performRedirect: Boolean = false): WebPageFragment {
            // Every key is written, and where_from is always stored as null. params may be any
            // HashMap, but onCreate reads it back as HashMap<String, String>.
            val frag = WebPageFragment()
            val bundle = Bundle()
            bundle.putString(ARG_URL_OVERRIDE, url)
            bundle.putBoolean("show_cha", showCha)
            bundle.putString("login_redirect_url", loginRedirectUrl)
            bundle.putBoolean("perform_redirect", performRedirect)
            bundle.putString("where_from", null)
            bundle.putSerializable(ARG_HEADERS, params)
            frag.arguments = bundle
            return frag
        }
    }
}
