/*
 * Gathers the customer licence operations and runs them through the injected apiService,
 * dataManager and encryptionService. All four lateinit fields must be set before use, or Kotlin
 * throws UninitializedPropertyAccessException. Most methods hand the work to a fetcher or helper
 * on Dispatchers.IO. The "Async" methods return a Deferred from a new CoroutineScope, so that work
 * is not tied to the caller and the caller must await it. Biometric sign-in needs an order:
 * setBiometricCustomer stores a customer, then displayBiometricDialog reads it and clears it once
 * the user answers.
 */
package com.talderix.gooutdoors.services

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.MainApplication
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.models.AwardPermitsResponse
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerHardCardRequest
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.CustomerReportRequest
import com.talderix.gooutdoors.models.CustomerVesselRequest
import com.talderix.gooutdoors.models.CustomerVesselsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.GetCustomerIdResponse
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.HardCardSettings
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.LicenseUrlCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.util.UUID
import retrofit2.Response

class LicenseService(context: Context) : BaseService(context) {
    lateinit var realmManager: RealmManager
    lateinit var apiService: ApiClientFactory
    lateinit var dataManager: AppDataManager
    lateinit var encryptionService: EncryptionService

    /**
     * Read again from dataManager on every access, so it is never cached here; it is null when the
     * online config has none.
     */
    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    /**
     * The fetcher gets this service so it can use its fields. Cancelling the caller does not
     * cancel this job, because the scope is created fresh on each call.
     */
    fun getCustomerDemographicsAsync(cid: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerDemographicsFetcher(this@LicenseService,cid).fetch()
        }
    }

    /**
     * Encrypts the numeric cid and passes the result to the String overload. When encryption gives
     * null, no job starts and the caller gets null instead of a Deferred.
     */
    fun getCustomerDemographicsAsync(cid: Int): Deferred<out Any?>? {
        val encryptedCid = encryptionService!!.encryptCid(cid)
        if (encryptedCid != null) {
            return getCustomerDemographicsAsync(encryptedCid)
        }
        return null
    }


    /**
     * displayBiometricDialog awaits this and casts the result to BiometricResult, so
     * BiometricTokenSaver.save must return that type or null.
     */
    fun addBiometricTokenAsync(token:String, cid:Int): Deferred<out Any?> {
            return CoroutineScope(Dispatchers.IO).async{
                return@async BiometricTokenSaver(cid, token, this@LicenseService).save()
            }
    }

    /**
     * Suspends the caller until the fetcher finishes, and passes the fetcher's result through
     * unchanged.
     */
    suspend fun generatePDFAwardPermit(application: HuntApplication, context:Context) : String?  {
        return withContext(Dispatchers.IO) {
            return@withContext CustomerAwardPdfFetcher(this@LicenseService, application, context).fetch()

        }
    }

    /**
     * Never lets an Exception escape. A missing license interface, a null reply and a caught
     * exception all give an empty GetCustomerDraroNexResponse.
     */
    suspend fun getAllCustomerDraroNex(cid: String?): GetCustomerDraroNexResponse {
        try {
            val licenseEndPoints = apiService!!.createLicenseInterface()
            if (licenseEndPoints == null) {
                // Return an empty response
                return GetCustomerDraroNexResponse()
            }

            val configuration = config

            // Falls back to 0 when the config or any nested settings level is missing. If
            // hardCardSettings holds 30, the request carries 30.
            val thresholdDays = configuration?.goOutdoorsLicenseSettings?.hardCardSettings?.expirationThresholdDays ?: 0


            val request = CustomerHardCardRequest(cid, thresholdDays)
            val getCustomerDraroNexResponse = licenseEndPoints.getCustomerDraroNex(request = request)

            return getCustomerDraroNexResponse ?: GetCustomerDraroNexResponse()
        }catch (ex: Exception){
            val errorMessage = "Exception Caught On getAllCustomerDraroNex() : \n${ex.message}"

            // Logging needs an initialized application and shouldLogData on a new AppDataManager
            // built from the application instance, not on the injected dataManager.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", errorMessage)
            }
            // The crash report is recorded whether or not the log line above was written.
            FirebaseCrashlytics.getInstance().recordException(ex)
            return GetCustomerDraroNexResponse()
        }
    }

    suspend fun getAllCustomerVessels(cid: String?): CustomerVesselsResponse? {
        try {
            val licenseEndPoints = apiService.createLicenseInterface()

            var getCustomerVesselsResponse: CustomerVesselsResponse? = null
            // When createLicenseInterface returns null, let is skipped and the response stays
            // null. The check below then turns it into an empty list.
            getCustomerVesselsResponse = licenseEndPoints?.let { it.getCustomerVessels(
                    request = CustomerVesselRequest(cid)
                )
            }

            if (getCustomerVesselsResponse == null) {
                getCustomerVesselsResponse = CustomerVesselsResponse(emptyList())
            }

            val successfulDebugData = Pair("Success", "success")
            val noErrorData = Pair("Error", "none")
            val cidData = Pair("cid", cid)
            // The success event is logged even when no endpoint existed and the list is empty.
            AppUtils.logAnalyticsEvent("user_vehicles_synced", successfulDebugData, noErrorData, cidData)

            return getCustomerVesselsResponse
        } catch (ex: Exception) {
            val errorMessage = "Exception Caught On getAllCustomerVessels() : \n${ex.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", errorMessage)
            }

            val failedDebugData = Pair("Success", "fail")
            // The exception object itself goes in as the Error value, where the success path sends
            // the string "none".
            val exceptionData = Pair("Error", ex)
            val cidData = Pair("cid", cid)
            AppUtils.logAnalyticsEvent("user_vehicles_synced", failedDebugData, exceptionData, cidData)

            // Unlike getAllCustomerDraroNex, a failure here returns null, so callers must handle
            // null.
            return null
        }
    }

    /**
     * Only builds and returns the Deferred and does not suspend on it, so the caller still awaits
     * the Int.
     */
    suspend fun getCidFromOrderIdAsync(orderId: String): Deferred<Int?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CidFromOrderIdFetcher(orderId,this@LicenseService).fetch()
        }
    }

    suspend fun getCustomerAwardPermits(cid : String): AwardPermitsResponse?{
        return withContext(Dispatchers.IO) {
            return@withContext AwardPermitsFetcher(this@LicenseService, cid).fetch()
        }
    }

    fun getCustomerLicensesAsync(cid:String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerLicensesFetcher(this@LicenseService, cid).fetch()
        }
    }

    fun getCustomerReportsAsync(request: CustomerReportRequest): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async syncCustomerReports(request)
        }
    }

    fun getGoLoginTokenAsync(cid:Int, token:String, urlReferrer:String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async fetchGoLoginToken(cid, token, urlReferrer)
        }
    }

    /**
     * Awaits right away, so the caller suspends until loadImageStream returns on the IO
     * dispatcher.
     */
    suspend fun getImageAsync(imageUrl: String): InputStream? {
        return CoroutineScope(Dispatchers.IO).async {
            val request = loadImageStream(imageUrl)
            return@async request
        }.await()
    }

    /**
     * Signs the customer in to the online licence site with their stored token and opens the
     * signed-in page. Returns the page's link, or null when the customer cannot be signed in (the
     * caller then opens [url] as a public user).
     */
    suspend fun getAutoLoginLink(url: String, token: Token, customer: Customer, config: Config, activity: MainActivity, isBackground: Boolean): String? {
        // Each step returns null on failure: a customer with no id, a token that does not decrypt,
        // or no login response.
        val customerId = customer.id ?: return null
        val decryptedToken = encryptionService.decryptToken(token) ?: return null
        val response = fetchGoLoginToken(customerId, decryptedToken, url) ?: return null
        // The server reply must be fully valid. For example, isSuccess true with customerId 0
        // still gives null.
        if (!response.isSuccess || response.customerId <= 0 || response.loginToken.isNullOrEmpty()) return null
        // For a loginToken "abc" and customerId 42, this gives onlineLicenseLoginUrl +
        // "?session=abc&cid=42".
        val link = config.urls?.onlineLicenseLoginUrl + "?session=" + response.loginToken + "&cid=" + response.customerId
        // LicenseUrlCoroutine is the block run on the main thread. It gets the link, a map whose
        // "UrlReferrer" key holds the original url, and the inverse of isBackground. The link is
        // returned only after that block completes.
        withContext(Dispatchers.Main, LicenseUrlCoroutine(activity, link, hashMapOf<String?, String?>("UrlReferrer" to url), !isBackground, url))
        return link
    }

    /** The customer whose biometric sign-in displayBiometricDialog sets up. */
    private var biometricCustomer: Customer? = null

    /**
     * True only when canAuthenticate reports BIOMETRIC_SUCCESS for strong biometrics. Any other
     * status gives false.
     */
    val isBiometricSupported: Boolean
        get() = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Must be called before displayBiometricDialog when the dialog itself is to register and store
     * the token.
     */
    fun setBiometricCustomer(customer: Customer?) {
        biometricCustomer = customer
    }

    /** Makes [customer] the primary user, then calls [onDone] on the fragment's scope. */
    fun setPrimaryUser(customer: Customer, viewModelFactory: Any?, fragment: Fragment, onDone: () -> Unit) {
        // Runs on the fragment's lifecycleScope, so if the fragment is destroyed first, onDone may
        // never run.
        fragment.lifecycleScope.launch {
            dataManager.setPrimaryUser(customer.id)
            onDone()
        }
    }

    /**
     * Offers biometric sign-in to the customer given to setBiometricCustomer. On yes, a new token
     * is registered with the server and, once accepted, kept (encrypted) on the primary user.
     * A page that stores the token itself hands its answer callback instead ([viewModelFactory]
     * as a (Boolean) -> Unit), which hears yes or no. [onStored] runs once the token is kept.
     */
    fun displayBiometricDialog(viewModelFactory: Any?, message: String, fragment: Fragment, onStored: () -> Unit = {}) {
        // The type arguments are erased, so any one-argument function passes this cast. A
        // non-function gives null.
        @Suppress("UNCHECKED_CAST")
        val answer = (viewModelFactory as? Function1<Boolean, Unit>)
        val customer = biometricCustomer
        // With neither a stored customer nor a callback, no dialog is shown.
        if (customer == null && answer == null) return
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton("Enable") { _, _ ->
                if (answer != null) answer(true) else if (customer != null) fragment.lifecycleScope.launch {
                    // A fresh random token is sent to the server and stored locally only after the
                    // server reports success.
                    val tokenId = UUID.randomUUID().toString()
                    // The cast lets a null through, but any other result type would throw
                    // ClassCastException inside this coroutine.
                    val result = addBiometricTokenAsync(tokenId, customer.id).await() as BiometricResult?
                    if (result != null && result.isSuccess) {
                        dataManager.setPrimaryUser(customer.id, encryptionService.encryptToken(tokenId))
                        onStored()
                    }
                    // Cleared after the attempt whether or not it succeeded, so the next dialog
                    // needs setBiometricCustomer again.
                    biometricCustomer = null
                }
            }
            .setNegativeButton("Not now") { _, _ -> biometricCustomer = null; answer?.invoke(false) }
            .show()
    }

    /**
     * Calls the String overload of lookupCustomer, not the CustomerLookupRequest one used by
     * lookupCustomerAsync.
     */
    fun getReservationAsync(customerID: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async lookupCustomer(customerID)
        }
    }

    fun getWaterfowlBlindsAsync(cid: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async getWaterfowlBlinds(cid)
        }
    }

    /**
     * The Retrofit Response is passed on whole, so the caller checks the HTTP status and body
     * itself.
     */
    fun lookupCustomerAsync(request: CustomerLookupRequest?): Deferred<Response<GetCustomerIdResponse?>?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async lookupCustomer(request)
        }
    }



    /**
     * withContext waits for the launched child, so the settings are returned only after
     * syncHardCardImages completes. The result is null when the config or its hardCardSettings is
     * missing.
     */
    suspend fun syncConfigHardCardImages(): HardCardSettings ?{
        return withContext(Dispatchers.IO) {
            config?.let { config ->
                config.goOutdoorsLicenseSettings?.hardCardSettings?.let { hardCardSettings ->
                    val semaphoreHardCardDownload = ArrayList<HardCardImage>()
                    // Gets a new empty list, named semaphoreHardCardDownload, for this sync run.
                    launch {
                        syncHardCardImages(hardCardSettings, semaphoreHardCardDownload)
                    }
                    return@withContext hardCardSettings
                }
            }
            return@withContext null
        }
    }
}
