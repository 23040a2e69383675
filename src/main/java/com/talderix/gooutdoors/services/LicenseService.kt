package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AwardPermitsResponse
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.CustomerHardCardRequest
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.CustomerReportRequest
import com.talderix.gooutdoors.models.CustomerVesselRequest
import com.talderix.gooutdoors.models.CustomerVesselsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.HardCardSettings
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream

/**
 * All four lateinit properties must be assigned before any method runs. Reading one unset throws
 * UninitializedPropertyAccessException.
 */
class LicenseService(context: Context) : BaseService(context) {
    lateinit var realmManager: RealmManager
    lateinit var apiService: ApiClientFactory
    lateinit var dataManager: AppDataManager
    lateinit var encryptionService: EncryptionService

    /**
     * This is read again from dataManager on every access, so two reads in one method may differ.
     */
    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    /**
     * The scope is created per call and belongs to no caller. Cancelling the caller does not
     * cancel this work.
     */
    fun getCustomerDemographicsAsync(cid: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerDemographicsFetcher(this@LicenseService,cid)
        }
    }

    /**
     * If encryption yields null, no request is made and the caller gets null instead of a
     * Deferred.
     */
    fun getCustomerDemographicsAsync(cid: Int): Deferred<out Any?>? {
        val encryptedCid = encryptionService!!.encryptCid(cid)
        if (encryptedCid != null) {
            return getCustomerDemographicsAsync(encryptedCid)
        }
        return null
    }


    fun addBiometricTokenAsync(token:String, cid:Int): Deferred<out Any?> {
            return CoroutineScope(Dispatchers.IO).async{
                return@async BiometricTokenSaver(cid, token, this@LicenseService)
            }
    }

    suspend fun generatePDFAwardPermit(application: HuntApplication?, context:Context?) : String  {
        return withContext(Dispatchers.IO) {
            return@withContext CustomerAwardPdfFetcher(this@LicenseService, application, context)

        }
    }

    suspend fun getAllCustomerDraroNex(cid: String?): GetCustomerDraroNexResponse {
        try {
            val licenseEndPoints = apiService!!.createLicenseInterface()
            if (licenseEndPoints == null) {
                // Return an empty response
                return GetCustomerDraroNexResponse()
            }

            val configuration = config

            // The threshold falls back to 0 when any settings level or the whole config is
            // missing.
            val thresholdDays = configuration?.goOutdoorsLicenseSettings?.hardCardSettings?.expirationThresholdDays ?: 0


            val request = CustomerHardCardRequest(cid, thresholdDays)
            val getCustomerDraroNexResponse = licenseEndPoints.getCustomerDraroNex(request = request)

            // Callers always get a response object here, never null. The catch below keeps the
            // same rule.
            return getCustomerDraroNexResponse ?: GetCustomerDraroNexResponse()
        }catch (ex: Exception){
            val errorMessage = "Exception Caught On getAllCustomerDraroNex() : \n${ex.message}"

            // The exception is logged locally only when the application is initialized and logging
            // is enabled. It is always sent to Crashlytics.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", errorMessage)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
            return GetCustomerDraroNexResponse()
        }
    }

    suspend fun getAllCustomerVessels(cid: String?): CustomerVesselsResponse? {
        try {
            val licenseEndPoints = apiService.createLicenseInterface()

            var getCustomerVesselsResponse: CustomerVesselsResponse? = null
            // With no endpoint interface, no request is sent and the empty-list fallback below
            // applies.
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
            // This runs for any completed call, including one that fell back to an empty list.
            AppUtils.logAnalyticsEvent("user_vehicles_synced", successfulDebugData, noErrorData, cidData)

            return getCustomerVesselsResponse
        } catch (ex: Exception) {
            val errorMessage = "Exception Caught On getAllCustomerVessels() : \n${ex.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("LicenseService", errorMessage)
            }

            val failedDebugData = Pair("Success", "success")
            val exceptionData = Pair("Error", ex)
            val cidData = Pair("cid", cid)
            AppUtils.logAnalyticsEvent("user_vehicles_synced", failedDebugData, exceptionData, cidData)

            // Unlike getAllCustomerDraroNex, a failure here returns null, so callers must handle
            // null.
            return null
        }
    }

    suspend fun getCidFromOrderIdAsync(orderId: String?): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CidFromOrderIdFetcher(orderId,this@LicenseService)
        }
    }

    suspend fun getCustomerAwardPermits(cid : String?): AwardPermitsResponse{
        return withContext(Dispatchers.IO) {
            return@withContext AwardPermitsFetcher(this@LicenseService, cid)
        }
    }

    fun getCustomerLicensesAsync(cid:String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerLicensesFetcher(cid, this@LicenseService)
        }
    }

    fun getCustomerReportsAsync(request: CustomerReportRequest): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerReportSyncer(this@LicenseService, request)
        }
    }

    fun getGoLoginTokenAsync(cid:Int, token:String, urlReferrer:String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async GoLoginTokenFetcher(cid, token, urlReferrer, this@LicenseService)
        }
    }

    /**
     * This awaits at once, so the caller suspends until the stream is produced on the IO
     * dispatcher.
     */
    suspend fun getImageAsync(imageUrl: String?): InputStream {
        return CoroutineScope(Dispatchers.IO).async {
            val request = ImageStreamLoader(imageUrl, this@LicenseService)
            return@async request
        }.await()
    }

    fun getReservationAsync(customerID: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async LookupCustomer(customerID, this@LicenseService)
        }
    }

    fun getWaterfowlBlindsAsync(cid: String): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async GetWaterfowlBlinds(cid, this@LicenseService)
        }
    }

    fun lookupCustomerAsync(request: CustomerLookupRequest?): Deferred<out Any?>{
        return CoroutineScope(Dispatchers.IO).async {
            return@async CustomerLookupFetcher(request,this@LicenseService)
        }
    }



    /**
     * Returns null when the config or its hard card settings are missing. In that case no image
     * sync starts.
     */
    suspend fun syncConfigHardCardImages(): HardCardSettings ?{
        return withContext(Dispatchers.IO) {
            config?.let { config ->
                config.goOutdoorsLicenseSettings?.hardCardSettings?.let { hardCardSettings ->
                    val semaphoreHardCardDownload = ArrayList<HardCardImage>()
                    // withContext waits for children launched in its scope, so the settings are
                    // returned only after this image sync finishes. An exception in the sync
                    // cancels the whole block.
                    launch {
                        HardCardImageSyncCoroutine(
                            hardCardSettings,
                            semaphoreHardCardDownload, this@LicenseService
                        )
                    }
                    return@withContext hardCardSettings
                }
            }
            return@withContext null
        }
    }
}
