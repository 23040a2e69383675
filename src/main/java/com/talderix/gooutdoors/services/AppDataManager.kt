/*
 * Acts as the data layer for customers, licenses, harvest tags and records, forms, saved
 * submissions and app settings. It combines a Realm store, reached through realmManager, with
 * several SharedPreferences files named by package and id. Most Realm calls pass straight to
 * realmManager, and this class adds sorting, filtering and merging on top, such as primary
 * customer first, reservation visibility windows, stacked harvest tags and yearly species counts.
 * Legacy JSON held in preferences is copied into Realm by clearMigratedSharedPreferences and then
 * removed. The lateinit collaborators must be assigned before use, and getConfigFromOnline
 * republishes the stored config to GlobalConfigHolder, where the API interfaces read their default
 * URLs.
 */
package com.talderix.gooutdoors.services

import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import com.sytenix.LicenseInfo
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.AvailableFormIDs
import com.talderix.gooutdoors.models.CodeTableInformation
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerCollection
import com.talderix.gooutdoors.models.CustomerJalroRenResponse
import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.CustomerLicenseCollection
import com.talderix.gooutdoors.models.CustomerReportsRecords
import com.talderix.gooutdoors.models.CustomerReservationStorage
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.CustomerWaterFowlStorage
import com.talderix.gooutdoors.models.CustomerWmaEventsResponse
import com.talderix.gooutdoors.models.FormSubmission
import com.talderix.gooutdoors.models.GetBusinessTagsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.HardCardBase
import com.talderix.gooutdoors.models.HardCardImage
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.KeyDateItem
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.models.LastSyncedDates
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.models.LicenseMigrationRecord
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.RackspaceApiKeyCredential
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.ReservationModal
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.Token
import com.talderix.gooutdoors.models.Vessel
import com.talderix.gooutdoors.models.WMAEventsAvailable
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.filterAndMap
import com.talderix.gooutdoors.utilities.AppUtils.parseDateWithFormat
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.SerializableLocation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import push.PushCallback
import push.PushManager
import push.PushRequest
import settings.AppSettings

class AppDataManager(context: Context) : BaseService(context) {

    /**
     * Opens the private preferences file named by getSharedPrefKey. Most flags and JSON values
     * here use the default id, while ids such as "SD", "gamecheck" and "ForceUpdate" select
     * separate files, so a key written under one id is not visible under another.
     */
    private fun getSharedPref(id: String = ""): SharedPreferences {
        return context.getSharedPreferences(
            getSharedPrefKey(id),
            Context.MODE_PRIVATE
        )
    }

    /**
     * The file name is the package name, an underscore and the id, so id "SD" gives
     * "<package>_SD". isMigrated and getMigrationData open "<package>_preferences" directly
     * instead.
     */
    private fun getSharedPrefKey(id: String) = context.packageName + "_" + id
    /**
     * None of these collaborators is set in this class. Each must be assigned before any method
     * that touches it, or Kotlin throws UninitializedPropertyAccessException. Methods that only
     * read preferences, such as shouldLogData, work without them.
     */
    lateinit var brazeHelper: BrazeTracker

    lateinit var realmManager: RealmManager

    lateinit var encryptionService: EncryptionService

    lateinit var utilities: LicenseUtils
    lateinit var tealiumHelper: TealiumHelper

    /**
     * Starts false and is posted true by setPrimaryUser once a matching customer has been made
     * primary. postValue allows that update from the coroutine doing the work rather than only
     * from the main thread.
     */
    val primaryUserSet = MutableLiveData(false)
    /**
     * Stores the pair as one RackspaceApiKeyCredential record, which rackspaceApiKeyCredential
     * reads back.
     */
    suspend fun setRackSpaceData(
        rackspaceUsername: String,
        rackspaceKey: String
    ) {
        return realmManager.save(
            RackspaceApiKeyCredential(
                rackspaceUsername,
                rackspaceKey
            )
        )
    }

    /**
     * Prefers the credential stored in Realm, returned through unmanagedCopy. When none is stored,
     * it builds one from the AppSettings values for the same two keys.
     */
    fun rackspaceApiKeyCredential(): RackspaceApiKeyCredential {
        val results = realmManager.getFirst(RackspaceApiKeyCredential::class)
        return results?.let {
            realmManager.unmanagedCopy(it)
        } ?: RackspaceApiKeyCredential(
            AppSettings.getInstance().getString("RackspaceUsername"),
            AppSettings.getInstance().getString("RackspaceKey")
        )
    }

    // region Vessel Operations 

    // Get all the vessel saved to the device by customer ID 
    fun getVesselsByCid(customerId: Int, vesselID: Int = 0): List<Vessel> {
        return realmManager.getVesselsByCID(customerId, vesselID)
    }

    // endregion

    //region shared Preferences 
    private fun <T : Serializable> getFromSharedPreferences(
        preferenceKey: String,
        t: Type
    ): List<T> {

        // A missing key falls back to the text "[]", so Gson yields an empty list rather than
        // null. t must describe a List of T, as SaveRequestListTypeToken does.
        return ApiClientFactory.gson.fromJson(
            getSharedPref().getString(preferenceKey, "[]"),
            t
        )
    }

    // endregion

    //region Test Operations 

    // Clear the test environment data 
    private fun clearTestEnvironment() {
        // Once the key is gone, getTestEnvironment falls back to the config default or to the
        // built-in TEST environment.
        getSharedPref()
            .edit()
            .remove("TestModeEnvironment")
            .apply()
    }

    // endregion

    suspend fun addResumeHarvestReport(report: SaveHarvestRecordRequest) {
        // makeIsResumeRecord flags the request as a resume draft before it is written. That flag
        // matters to applyModify, which skips copying resume records into Realm while the online
        // config has resume disabled.
        realmManager.modifyObject(report) { it.makeIsResumeRecord() }
    }

    suspend fun updateResumeHarvestReport(report: SaveHarvestRecordRequest) {
        // Only lastSaved is refreshed, to the current instant; the resume flag set by
        // addResumeHarvestReport is left unchanged.
        realmManager.modifyObject(report) { it.lastSaved = RealmInstant.now() }
    }

    /**
     * Runs the same stored-request query as getResumeHarvestSubmissions, but with the flag false;
     * the result goes through unmanagedCopy before it is returned.
     */
    fun getOfflineHarvestSubmissions() =
        realmManager.unmanagedCopy(realmManager.getAllSavedHarvestReportRequests(false))

    suspend fun deleteOfflineHarvestSubmission(submissionId: RealmUUID) {
        realmManager.deleteSavedHarvestReportRequest(submissionId)
    }

    suspend fun deleteResumeHarvestSubmission(submissionId: String?) {
        // A null id does nothing. Otherwise the text is parsed with RealmUUID.from and handed to
        // the RealmUUID overload.
        submissionId?.let { RealmUUID.from(submissionId)?.let { it1 -> deleteResumeHarvestSubmission(it1) } }
    }

    suspend fun deleteResumeHarvestSubmission(submissionId: RealmUUID) {
        realmManager.deleteSavedResumeHarvestReportRequest(submissionId)
    }

    /**
     * Stored WMA submissions are keyed by encrypted customer id, so the plain id is encrypted
     * first. If encryptCid returns null, the result is an empty list.
     */
    fun getOfflineWMASubmissionsByCID(customerId: String) =
        encryptionService.encryptCid(customerId)?.let {
            realmManager.getOfflineWMASubmissionsByCID(it)
        } ?: listOf()

    fun getAllOfflineWMASubmissions() =
        realmManager.unmanagedCopy(realmManager.getAll(SaveWMAEventRequest::class).toRealmList())

    fun getResumeHarvestSubmissions() =
        realmManager.unmanagedCopy(realmManager.getAllSavedHarvestReportRequests(true))

    fun getResumeHarvestSubmission(submissionId: String) =
        realmManager.getSavedResumeHarvestReportRequestByUUID(
            RealmUUID.from(submissionId)
        )

    /**
     * Returns the first resume draft whose formId matches, or null. When one form has several
     * drafts, the one earlier in the list wins.
     */
    fun getResumeHarvestSubmissionByFormId(formId: Int): SaveHarvestRecordRequest? {
        return getResumeHarvestSubmissions().firstOrNull { it.formId == formId }
    }

    suspend fun addOnBoardingRecord(onBoardingRecord: OnboardingRecord) {
        realmManager.save(
            onBoardingRecord
        )
    }

    fun getOnBoardingRecordById(sequenceId: String) =
        realmManager.getOnBoardingRecord(sequenceId)

    suspend fun updateOnBoardingRecordShown(onBoardingRecord: OnboardingRecord) {
        realmManager.modifyObject(onBoardingRecord) { it.onboardingShown() }
    }

    suspend fun updateOnBoardingRecordCompleted(onBoardingRecord: OnboardingRecord) {
        realmManager.modifyObject(onBoardingRecord) { it.onBoardingCompleted() }
    }

    /**
     * Reads the legacy JSON list kept under "offlineWmaSubmissionList" in the default file.
     * clearMigratedSharedPreferences copies this list into Realm before it removes the key.
     */
    fun getAllOfflineWMASubmissionsFromSharedPreferences(): List<SaveWMAEventRequest> {
        val t = SaveRequestListTypeToken().type
        return getFromSharedPreferences("offlineWmaSubmissionList", t)
    }

    fun getAllSavedHarvestReports() =
        realmManager.unmanagedCopy(realmManager.getAllSavedHarvestReportRequests(false, true))

    /**
     * The tracking event goes out before the save, so it is sent even if the save then throws.
     */
    suspend fun saveOfflineWMASubmission(saveWMAEventRequest: SaveWMAEventRequest) {
        brazeHelper.trackEvent("user_checked_in_wma", emptyMap())
        realmManager.save(saveWMAEventRequest)
    }

    /**
     * An empty list first deletes every stored SaveWMAEventRequest, so migrating an empty legacy
     * list clears that table. A non-empty list is saved with nothing deleted first.
     */
    suspend fun saveOfflineWMASubmissions(saveWMAEventRequests: List<SaveWMAEventRequest>) {
        if (saveWMAEventRequests.isEmpty()) {
            realmManager.deleteAll(SaveWMAEventRequest::class)
        }
        return realmManager.save(saveWMAEventRequests)
    }

    suspend fun saveCustomerReportsRecord(customerId: Int,reportName: String,reportPath: String,reportHash: String)
    {
        // clearDataBetweenModes later deletes the file at reportPath under filesDir together with
        // these records.
        realmManager.save(CustomerReportsRecords().apply { this.customerId = customerId
            this.reportName=reportName
            this.reportPath=reportPath
            this.reportHash=reportHash
        })
    }

    fun getCustomerReportsRecordPath(customerId: Int, reportName: String?): String? {

        // A null reportName gives null. Otherwise the first record for this customer and name
        // supplies its full path through getFullReportPath, or the result is null when no record
        // matches.
        return  reportName?.let { realmManager.getReportsByCIDAndName(customerId,reportName).firstOrNull()?.getFullReportPath(context) }
    }

    suspend fun getCustomerByID(customerId: Int): Customer? {
        return realmManager.getCustomer(customerId)
    }

    fun getPrimaryUser(): Customer? {
        val customer = realmManager.getPrimaryCustomer()

        return customer
    }

    /**
     * Legacy reader for the JSON under "CustomerAccounts". An absent key gives a new, empty
     * CustomerCollection instead of parsing.
     */
    fun getCustomersFromSharedPreferences(): CustomerCollection {
        val gson: Gson = ApiClientFactory.gson
        val savedCustomerString: String =
            getSharedPref().getString("CustomerAccounts", "")!!
        return if (savedCustomerString == "") CustomerCollection() else gson.fromJson(
            savedCustomerString,
            CustomerCollection::class.java
        ) as CustomerCollection
    }

    fun getCustomers(): CustomerCollection {

        val vc = CustomerCollection()

        // The descending sort on isPrimaryUser puts true before false and is stable, so other
        // customers keep the getAll order. For example, [A, B primary, C] becomes [B, A, C].
        val list = realmManager.getAll(Customer::class)

        // primary user first
        vc.customerList = list.sortedByDescending { it.isPrimaryUser }.toMutableList()

        return vc
    }

    /**
     * Returns the id of the first customer flagged isDefaultHardCard, or 0 when no customer is
     * flagged.
     */
    fun getDefaultHardCardUserID(): Int {
        realmManager.getAll(Customer::class).forEach {
            if (it.isDefaultHardCard) {
                return it.id
            }
        }
        return 0
    }

    /**
     * Rewrites every stored customer, setting the flag to true where the id equals customerId and
     * false everywhere else. An id that matches no customer therefore clears the default for all.
     * The method returns true whenever no exception is thrown.
     */
    suspend fun setDefaultHardCardCustomer(customerId: Int): Boolean {
        realmManager.getAll(Customer::class).forEach {
            realmManager.modifyObject(it) { customer ->
                customer.isDefaultHardCard = customer.id == customerId
            }
        }
        return true
    }

    /**
     * The count starts at 1 when nothing has been stored yet.
     */
    private fun getMigrationAttempt(): Int {
        return getSharedPref().getInt("MigrationAttempt", 1)
    }

    fun incrementMigrationCounter() {
        val pref = getSharedPref()
        // With no stored value, the first call stores 2, and the second stores 3 and marks
        // migration done. Later calls store 4, 5 and so on without calling setMigrated again.
        val attempt = getMigrationAttempt() + 1
        pref.edit().putInt("MigrationAttempt", attempt).apply()
        // give up on migrating after the third attempt
        if (attempt == 3) {
            setMigrated(true)
        }
    }

    /**
     * Reads the "<package>_preferences" file that getMigrationData also uses. With no
     * StoredLicenseMigration entry there is nothing to migrate, so this counts as migrated;
     * otherwise the isMigrated flag in the default file decides. Any exception is recorded to
     * Crashlytics and reported as not migrated.
     */
    fun isMigrated(): Boolean {
        return try {
            if (context.getSharedPreferences(
                    context.packageName + "_preferences",
                    Context.MODE_PRIVATE
                ).getString("StoredLicenseMigration", "") == ""
            ) {
                true
            } else {
                getSharedPref().getBoolean("isMigrated", false)
            }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    fun setMigrated(migrated: Boolean) {
        getSharedPref()
            .edit()
            .putBoolean("isMigrated", migrated)
            .apply()
    }

    /**
     * realmManager.deleteCustomer receives both the plain and the encrypted id. The follow-up
     * steps run only when that call returns the removed customer. Failures are logged and
     * recorded, and never rethrown to the caller.
     */
    suspend fun deleteUser(customerId: Int) {
        try {

            val encryptedCid = encryptionService.encryptCid(customerId)

            val customer = realmManager.deleteCustomer(
                customerId,
                context,
                encryptedCid
            )

            customer?.let {

                if (it.isPrimaryUser)
                    // setPrimaryUser set the Crashlytics user id to the primary customer's id, so
                    // removing that customer blanks it.
                    FirebaseCrashlytics.getInstance().setUserId("")

                // These ids are read after deleteCustomer has run.
                val prodCustomerIds = getProdCustomerIds()

                tealiumHelper.trackEvent(
                    "remove_customer",
                    prodCustomerIds,
                    it,
                    isTestMode()
                )

                LicenseUtils.clearSessionCookies()
                // Drops this customer's entries from the last-sync dates and saves them.
                // getLastSync has already attached this manager to the object as dataManager.
                getLastSync()
                    .clear(customerId)
                    .save()
            }

        } catch (ex: Exception) {
            val errorMessage = "Exception caught on deleteUser(): " + ex.message
            // A fresh AppDataManager is built only to read the full-logging flag. shouldLogData
            // reads preferences alone, so the new instance's unset lateinit fields are never
            // touched.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("DataManager", errorMessage)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Walks every stored customer. The one with customerId becomes primary and takes the token,
     * and every other customer loses the primary flag and its token. If no customer matches, all
     * end up non-primary and primaryUserSet is not posted. Exceptions are logged and recorded, not
     * rethrown.
     */
    suspend fun setPrimaryUser(customerId: Int, token: Token? = null) {

        try {

            realmManager.getAll(Customer::class)
                .forEach {

                    if (it.id == customerId) {
                        // Set user as primary with token
                        realmManager.modifyObject(it) { customer ->
                            customer.isPrimaryUser = true
                            customer.token = token
                        }

                        // For the new primary customer, the steps below run in this order:
                        // tracking, cookie removal, Crashlytics user id, push registration,
                        // brazeHelper attributes, and finally posting primaryUserSet.
                        val prodCustomerIds = getProdCustomerIds()

                        tealiumHelper.trackEvent(
                            "PrimarySetUser",
                            prodCustomerIds,
                            it,
                            isTestMode()
                        )

                        //remove login cookie
                        LicenseUtils.clearSessionCookies()

                        // set as firebase primary user
                        FirebaseCrashlytics.getInstance().setUserId(it.id.toString())

                        //add customer to NNA
                        with(PushManager.getInstance(context)) {
                            addUser(
                                PushRequest(it.id.toString(), 5),
                                true,
                                PushCallback(it.id.toString(), this)
                            )
                        }

                        //update users braze sollevik
                        with(getKeyDatePreferences()) {
                            // check and make sure key dates have been set
                            if (isInitialized) {
                                brazeHelper.setUserAttributes(it, this, isTestMode())
                            }
                        }

                        primaryUserSet.postValue(true)
                    } else {
                        // Remove primary user flag from all others
                        realmManager.modifyObject(it) { customer ->
                            customer.isPrimaryUser = false
                            customer.token = null
                        }
                    }

                }
        } catch (ex: Exception) {
            val errorMessage = "Exception caught on setPrimaryUser(): " + ex.message
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("DataManager", errorMessage)
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    fun hasStoredCustomers(): Boolean {
        return realmManager.getCount(Customer::class) > 0
    }

    /**
     * Falls back to a new AppConfig when nothing is stored. Every call pushes its config into
     * GlobalConfigHolder, which supplies the default URLs in GoOutdoorsApi.
     */
    fun getConfigFromOnline(): AppConfig {
        return (realmManager.config ?: AppConfig()).apply {
            GlobalConfigHolder.setGlobalConfig(this.config)
        }
    }

    /**
     * GlobalConfigHolder is updated at once, while the Realm save runs in a new IO coroutine that
     * is not awaited. The method therefore returns before the config is stored, and a failed save
     * is not reported here.
     */
    fun setConfigFromOnline(value: AppConfig) {
        CoroutineScope(Dispatchers.IO).launch {
            realmManager.save(value)
        }
        value.also {
            GlobalConfigHolder.setGlobalConfig(it.config)
        }
    }

    /**
     * Returns null when the customer has no stored reservations or the config has no reservations
     * section. Day-use reservations use expiredDayUseVisibilityDuration when it is set, and all
     * others use expiredReservationVisibilityDuration.
     */
    fun getFilteredReservations(customerId: Int): List<ReservationModal>? {
        val reservations = getCustomerReservations(customerId)?.let {
            realmManager.unmanagedCopy(it)
        } ?: return null

        val dayUseDays = getConfigFromOnline().config?.reservations?.expiredDayUseVisibilityDuration
        val reservationDays = getConfigFromOnline().config?.reservations ?: return null
        val reservationDurationDays = reservationDays.expiredReservationVisibilityDuration

        // Sort keys apply in order, with false sorting before true. Non-day-use comes before
        // day-use, then not-yet-expired before expired, then checkInDate, then facilityName. For
        // example, an expired overnight stay still comes before any day-use visit.
        return reservations.reservations.filter {
            if (it.dayUse && dayUseDays != null) {
                !it.isExpired(dayUseDays)
            } else {
                !it.isExpired(reservationDurationDays)
            }
        }.sortedWith(
            compareBy(
                { it.dayUse },
                { it.isExpired(0) },
                { it.checkInDate },
                { it.facilityName }
            )
        )
    }

    suspend fun addOrUpdateCustomer(customer: Customer): Boolean {
        return addOrUpdateCustomers(listOf(customer))
    }

    /**
     * All customers in the list get the same sync date, formatted MM/dd/yyyy, and the current test
     * mode. A customer whose lastSyncDate is still null is treated as new and tracked as
     * add_customer before the date is set. The whole list is saved at the end, and any exception
     * is logged, recorded and turned into false.
     */
    suspend fun addOrUpdateCustomers(customer: List<Customer>): Boolean {
        val lastSyncedDate = AppUtils.formatDate(Date(), "MM/dd/yyyy")

        try {
            customer.forEach {

                if (it.lastSyncDate == null) {
                    tealiumHelper.trackEvent("add_customer", getProdCustomerIds(), it, isTestMode())
                }

                realmManager.modifyObject(it) { item ->
                    item.lastSyncDate = lastSyncedDate
                    item.testMode = isTestMode()
                }

            }

            realmManager.save(customer)

            return true
        } catch (e: Exception) {
            val customerString = "Exception caught in AddOrUpdateCustomer"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("DataManager", customerString, e)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    /**
     * Delegates to the list overload and returns true whenever it completes; errors from the save
     * surface as exceptions.
     */
    suspend fun addOrUpdateCustomerLicenses(license: CustomerLicense): Boolean {
        addOrUpdateCustomerLicenses(listOf(license))
        return true
    }

    suspend fun addOrUpdateCustomerWMAEvents(
        wmaEvents: CustomerWmaEventsResponse,
        customerId: Int
    ) {
        // Wraps eventCheckInsAvailable with the customer id into one WMAEventsAvailable record,
        // which getCustomerWMAEventAvailableByCID reads back.
        realmManager.save(
            WMAEventsAvailable(
                customerId,
                wmaEvents.eventCheckInsAvailable
            )
        )
    }

    suspend fun addOrUpdateCustomerDraroNex(draroNex: List<GetCustomerDraroNexResponse>) {
        realmManager.save(draroNex)
    }

    fun getCustomerDraroNex(customerId: Int): GetCustomerDraroNexResponse? {
        return realmManager.getAllDraroNexByCID(customerId)
    }

    fun hasHardCard(): Boolean {
        return realmManager.getCount(HardCardBase::class) > 0
    }

    suspend fun addOrUpdateHardCardImages(images: List<HardCardImage>) {
        realmManager.save(list = images)
    }

    fun getAllHardCardImages(): List<HardCardImage> {
        return realmManager.getAll(HardCardImage::class)
    }

    /**
     * True once "CustomerAccounts" is gone from the default file, which
     * clearMigratedSharedPreferences removes. This check differs from isMigrated, which reads the
     * migration flag and the "_preferences" file.
     */
    fun hasMigrationOccurred(): Boolean {
        return !getSharedPref().contains("CustomerAccounts")
    }

    /**
     * Returns an empty list when the customer has no license record or getLEQs returns null.
     * Entries without an expirationDate are dropped.
     */
    fun getCustomerLicenseLEQbyCID(customerId: Int): List<License> {
        val customerLicense = getCustomerLicenses().getCustomerLicensesByCID(customerId) ?: return emptyList()
        
        val leQs = customerLicense.getLEQs(getConfigFromOnline().config)
        return leQs?.let { licenses -> licenses.filter{ it.expirationDate != null } } ?: emptyList()
    }

    fun getCustomerLicenseDayByCID(customerId: Int): List<License> {
        val cl = getCustomerLicenseByCID(customerId)
        return cl.getDayPasses(getConfigFromOnline().config).filter { it.expirationDate != null }
    }

    /**
     * Never returns null. A customer with no stored licenses gets a new, empty CustomerLicense,
     * which getCustomerLicenseDayByCID then filters like any other.
     */
    fun getCustomerLicenseByCID(customerId: Int): CustomerLicense {
        var cl = getCustomerLicenses().getCustomerLicensesByCID(customerId)
        if (cl != null) {
            val noExpLicenses: MutableList<License> = ArrayList()
            for (l in cl.licenses) {
                if (l.expirationDate != null) {
                    noExpLicenses.add(l)
                }
            }
        } else {
            cl = CustomerLicense()
        }

        return cl
    }

    fun getCustomerLicenses(): CustomerLicenseCollection {

        val vc = CustomerLicenseCollection()
        vc.customerLicenseList = realmManager.getAll(CustomerLicense::class).toMutableList()
        return vc
    }

    /**
     * Reads the "Test" flag in the default file, false when unset. addOrUpdateCustomers copies it
     * onto each customer, and it is passed to the tracking calls.
     */
    fun isTestMode(): Boolean {
        return getSharedPref().getBoolean("Test", false)
    }

    /**
     * Switching to production also clears the stored test environment. The mode event is logged
     * before the flag is written with apply. clearDataBetweenModes is a separate call and is not
     * made here.
     */
    fun setTestMode(mode: Boolean = false) {
        if (mode) {
            AppUtils.logAnalyticsEvent(
                "system_mode_changed",
                Pair("value", "testMode")
            )
        } else {
            clearTestEnvironment()
            AppUtils.logAnalyticsEvent(
                "system_mode_changed",
                Pair("value", "prodMode")
            )
        }

        getSharedPref().edit().putBoolean("Test", mode).apply()
    }

    /**
     * Resolves in this order: the stored TestModeEnvironment JSON if AppEnvironment.fromJson
     * parses it, then the config's default environment, then a built-in environment titled TEST
     * with URL prefix "test".
     */
    fun getTestEnvironment(): AppEnvironment {
        val pref = getSharedPref()

        val aeString = pref.getString("TestModeEnvironment", null)

        aeString?.let {
            val env = AppEnvironment.fromJson(it)
            if (env != null) return env
        }

        val defaultEnv =
            getConfigFromOnline().config?.urls?.getDefaultAppEnvironment(getConfigFromOnline().config)

        return defaultEnv ?: AppEnvironment().apply {
            title = "TEST"
            urlPrefix = "test"
        }
    }

    fun setTestEnvironment(env: AppEnvironment) {
        getSharedPref()
            .edit()
            .putString("TestModeEnvironment", env.toJson())
            .apply()
    }

    /**
     * Returns null when no tag response is stored for the customer.
     */
    suspend fun getCustomerHarvestTagsByCID(customerId: Int) =
        realmManager.getHarvestTagsByCID(customerId)?.harvestTags

    suspend fun addOrUpdateHarvestTags(harvestTags: List<GetCustomerHarvestTagsResponse>) {
        realmManager.save(harvestTags)
    }

    fun getHarvestTagByID(harvestTagId: Int): HarvestTag? {
        return realmManager.getHarvestTagByID(harvestTagId)
    }

    /**
     * Compares the resolved test environment with the config default using AppEnvironment's
     * equals. Without a config default the right side is null and the result is false, since
     * getTestEnvironment returns a non-null value.
     */
    fun isDefaultEnvironment(): Boolean {

        val appEnvironment = getTestEnvironment()
        val defEnv =
            getConfigFromOnline().config?.urls?.getDefaultAppEnvironment(getConfigFromOnline().config)
        val isTest = (appEnvironment == defEnv)

        return isTest
    }

    suspend fun deleteSwineTransportProgress() {
        realmManager.deleteFeralSwineProgressReport()
    }

    suspend fun deleteSwineCompletedTransportProgress() {
        realmManager.deleteFeralSwineCompletedReport()
    }

    suspend fun setSwineTransportCompleted() {
        // Flags an existing in-progress report as complete; when there is none, nothing happens.
        realmManager.getFeralSwineProgressReport()?.let {
            realmManager.modifyObject(it) { swineForm ->
                swineForm.isFeralSwineComplete = true
            }
        }
    }

    fun getAllCompletedFeralSwineReports(): List<SaveHarvestRecordRequest> =
        realmManager.getAllCompletedFeralSwineReports()

    fun getSwineTransportProgress(): SaveHarvestRecordRequest? {
        return realmManager.getFeralSwineProgressReport()?.let {
            realmManager.unmanagedCopy(it)
        }
    }

    /**
     * Legacy reader for the swine form stored as JSON under "SwineTransportForm", turned into a
     * request by createFromFeralSwineMap. Any parse, cast or conversion failure is logged when
     * full logging is on, recorded, and returns null.
     */
    private fun getSwineTransportProgressFromSharedPreferences(): SaveHarvestRecordRequest? {
        try {

            val pref = getSharedPref()
            val data =
                pref.getString("SwineTransportForm", "")

            val mapDataInformation =
                Gson().fromJson<Map<String, Any?>?>(
                    data,
                    MapTypeToken().type
                ) as Map<String, Any?>

            return SaveHarvestRecordRequest.createFromFeralSwineMap(mapDataInformation)
        } catch (exception: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("DataManager", "Error on Retrieving SwineTransportForm")
            }
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        return null
    }

    /**
     * Reads license migration records from "<package>_preferences". Returns null when the entry is
     * missing, when the array is empty, or when any element fails to parse, so one bad element
     * discards the whole list.
     */
    fun getMigrationData(): MutableList<LicenseMigrationRecord>? {
        val gson = Gson()

        val items: MutableList<LicenseMigrationRecord> = ArrayList()
        // Open the preference file
        val pref =
            context.getSharedPreferences(
                (context.packageName + "_preferences"),
                Context.MODE_PRIVATE
            )

        val keyData = pref.getString("StoredLicenseMigration", "")
        if (keyData == "") return null

        try {
            // The stored JSON has its quotes HTML-escaped as &quot; and must be restored before
            // parsing.
            val fixedString = keyData!!.replace("&quot;", "\"")
            val optionsJsonArray =
                JSONArray(fixedString)
            if (optionsJsonArray.length() == 0) {
                return null
            }
            for (i in 0 until optionsJsonArray.length()) {
                val subOptionsObject =
                    optionsJsonArray.getJSONObject(i)
                        .toString()

                // Each element is turned back into text with toString and parsed on its own by
                // Gson into a LicenseMigrationRecord.
                items.add(
                    gson.fromJson(
                        subOptionsObject,
                        LicenseMigrationRecord::class.java
                    )!!
                )
            }
            return items
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            return null
        }
    }

    /**
     * Reads the same flag as getFullLogging. The error paths in this class check it through a
     * fresh instance before writing to Log.
     */
    fun shouldLogData(): Boolean {
        return getFullLogging()
    }

    /**
     * Stored in the "SD" file; getSyncAttempt reads 0 when nothing has been stored.
     */
    fun setSyncAttempt(attempt: Int) {
        getSharedPref("SD")
            .edit()
            .putInt("attempt", attempt)
            .apply()
    }

    fun getSyncAttempt(): Int {
        return getSharedPref("SD").getInt("attempt", 0)
    }

    suspend fun clearSelectedENotchFilters() {
        realmManager.deleteAll(SelectedFilter::class)
    }

    suspend fun addOrUpdateSelectedENotchFilters(filters: List<SelectedFilter>) {
        realmManager.save(filters)
    }

    fun getSelectedENotchFilters() = realmManager.getAll(SelectedFilter::class)

    /**
     * Order matters here. The legacy WMA list, the swine form and the offline harvest submissions
     * are read and handed to Realm before their keys are removed, so they survive the cleanup. An
     * empty legacy WMA list makes saveOfflineWMASubmissions delete every stored WMA request.
     */
    suspend fun clearMigratedSharedPreferences() {

        val pref = getSharedPref()

        // save the unsubmitted wma outdoor check
        saveOfflineWMASubmissions(getAllOfflineWMASubmissionsFromSharedPreferences())

        getSwineTransportProgressFromSharedPreferences()?.let {
            // write the offline records
            saveSwineTransportProgress(it)
        }

        //wipe the save form preferences otherwise leave the user logged in
        with(pref.edit()) {
            remove("CustomerAccounts")
            remove("CustomerLicenses")
            remove(context.getString(R.string.customer_license_shared_pref))
            remove("CustomerHarvestTags")
            remove(context.getString(R.string.harvest_history))
            remove("customerVesselsList")
            remove("wmaEventsList")
            remove("CustomerWmaEventsList")
            remove("CustomerWmaEventsAvailableList")
            remove("CustomerWaterfowlBlinds")
            remove("CustomerHardCardImagesSharedPref")
            remove("CustomerDraroNexSharedPref")
            remove("businessTagsResponse")
            remove("CustomerReservationsMap")
            remove("CustomerReservation")
            remove("offlineWmaSubmissionList")
            remove("SwineTransportForm")
            remove("loginPrompted")
            apply()
        }

        // clear gamecheck forms and offline forms
        // retain offline form submissions
        val gsPref = getSharedPref("gamecheck")

        // saveOfflineHarvestSubmissions only starts a background save, but the list has already
        // been read from preferences, so removing the keys below does not affect it.
        saveOfflineHarvestSubmissions(getOfflineHarvestSubmissionsFromSharedPreferences())

        with(gsPref.edit()) {
            remove("GameCheckForms")
            remove("OfflineFormSubmission")
            apply()
        }

        with(getSharedPref("SD").edit()) {
            remove("KeyDateData")
            apply()
        }

        with(getSharedPref("conf").edit()) {
            remove("OnlineConf")
            apply()
        }

        // The RackspaceUsername and RackspaceKey entries live in separate files with ids
        // "username" and "apikey".
        with(getSharedPref("username").edit()) {
            remove("RackspaceUsername")
            apply()
        }

        with(getSharedPref("apikey").edit()) {
            remove("RackspaceKey")
            apply()
        }
    }

    /**
     * Deletes the listed Realm types along with the report files; customers, saved harvest and WMA
     * requests, onboarding records and preferences are not touched.
     */
    suspend fun clearDataBetweenModes() {
        realmManager.deleteAll(CustomerLicense::class)
        realmManager.deleteAll(HarvestRecord::class)
        realmManager.deleteAll(GetCustomerHarvestTagsResponse::class)
        realmManager.deleteAll(GetFormConfigurationResponse::class)
        realmManager.deleteAll(CustomerWaterFowlStorage::class)
        realmManager.deleteAll(GetCustomerDraroNexResponse::class)
        realmManager.deleteAll(HardCardImage::class)
        realmManager.deleteAll(Vessel::class)
        realmManager.deleteAll(HuntApplication::class)
        realmManager.deleteAll(CustomerReservationStorage::class)
        realmManager.deleteAll(CustomerWMAEvent::class)
        realmManager.deleteAll(WMAEventsAvailable::class)
        realmManager.deleteAll(AvailableFormIDs::class)

        // Report files are deleted from filesDir while the records still exist, because reportPath
        // is read from them. File.delete results are ignored.
        realmManager.getAll(CustomerReportsRecords::class).forEach {
            context.filesDir?.let {it1-> File(it1,it.reportPath).delete() }
        }
        realmManager.deleteAll(CustomerReportsRecords::class)
    }

    fun getGameCheckForms(): List<GetFormConfigurationResponse> {

        return realmManager.getAll(GetFormConfigurationResponse::class)
    }

    /**
     * Counts this year's harvests per species display name, merging server records from
     * getJalroRen with locally stored submissions. A local request counts when its encryptedCID
     * matches and its dateSubmitted is at or after the start of the year. Its species value ids
     * come from the questions that use the "HarvestSpeciesTypes" code table and are turned into
     * display text. For example, server counts {A:2, B:1} and local counts {A:1, C:1} give {A:3,
     * B:1, C:1}.
     */
    fun getSpeciesTypesCount(customerId: Int): Map<String, Int?>? {

        // This is the start of the current year, converted below. If the conversion gives null, the
        // whole result is null.
        val currentDate = LocalDate.now().withDayOfYear(1).atStartOfDay()
        val currentYearAsRealmInstant = currentDate.toRealmInstant()
        val encryptedCID = this.encryptionService.encryptCid(customerId)
        val speciesCodeTable = getCodeTableFromDataBaseTableName("HarvestSpeciesTypes")
        val questionIds = getQuestionIdsOfQuestionsWithCodeTableId(speciesCodeTable?.codeTableID)

        val formSubmissionList = currentYearAsRealmInstant?.let { date ->
            getOfflineHarvestSubmissions().filter {
                it.encryptedCID == encryptedCID && it.dateSubmitted >= date
            }
        }

        val speciesCodeTableValues =
            formSubmissionList?.let { th: List<SaveHarvestRecordRequest> ->
                th.flatMap {
                    it.getSpeciesType(questionIds)
                }
            }

        // A species value with no matching code table entry is dropped by mapNotNull rather than
        // counted, so local counts depend on the display text.
        val dictionarySpecies = speciesCodeTableValues?.mapNotNull { item ->
            speciesCodeTable?.codeTableValues?.find { entry ->
                item == entry.valueId
            }?.display
        }?.groupBy { it }?.mapValues { entry ->
            entry.value.size
        }

        val serverSubmissions =
            currentYearAsRealmInstant?.let { date ->
                getJalroRen().filter {
                    // A server record's date is dateSubmitted when present, otherwise harvestDate,
                    // and it must fall after the start of the year; a record with neither date is
                    // excluded.
                    it.customerId == customerId && (it.dateSubmitted ?: it.harvestDate)?.after(
                        date
                    ) == true
                }.groupBy { it.speciesType }.mapValues { it.value.size }.mapValues {
                    // Merging works in two steps. Server counts first get the local count for the
                    // same key added, then keys seen only locally are inserted with their local
                    // count.
                    it.value + (dictionarySpecies?.get(it.key) ?: 0)
                }.toMutableMap().apply {
                    dictionarySpecies?.forEach { (key, value) ->
                        if (key !in this) {
                            this[key] = value
                        }
                    }
                }
            }

        return serverSubmissions
    }

    /**
     * Collects the ids of questions, across every stored form, that point at the given code table.
     * A null table id gives an empty list, and a matching question with a null id throws.
     */
    private fun getQuestionIdsOfQuestionsWithCodeTableId(codeTableId: Long?): List<Long> {
        return codeTableId?.let { tableId ->
            getGameCheckForms().flatMap { it.formInformation?.formQuestions ?: listOf() }
                .filter { it.codeTableID == tableId }.map {
                    it.id!!
                }
        } ?: listOf()
    }

    /**
     * Searches the code tables of all forms in stored order and returns the first with this
     * databaseTable. Identical tables in several forms therefore resolve to the first form's copy.
     */
    private fun getCodeTableFromDataBaseTableName(tableName: String): CodeTableInformation? {

        val codeTableArray = mutableListOf<CodeTableInformation>()
        getGameCheckForms().forEach {
            codeTableArray.addAll(
                it.formInformation?.codeTableInformation ?: listOf()
            )
        }
        return codeTableArray.firstOrNull { it.databaseTable == tableName }
    }

    /**
     * A null id is looked up as 0.
     */
    fun getGameCheckFormsById(fromId: Int?): GetFormConfigurationResponse? {
        return realmManager.getGameCheckFormsByFromID(fromId ?: 0)
    }

    fun getGameCheckFormsByHarvestRecord(harvestRecord: HarvestRecord): GetFormConfigurationResponse? {
        // Tries the record's formId first, then the first form whose formType alias contains "_"
        // plus the speciesType. For example, speciesType "X" matches alias "FORM_X" but also any
        // alias such as "FORM_XY".
        return getGameCheckFormsById(harvestRecord.formId) ?: getGameCheckForms().firstOrNull {
            it.formInformation?.formType?.alias?.contains(
                "_${harvestRecord.speciesType}"
            ) ?: false
        }
    }

    /**
     * A null id, a missing form or a form without inactiveDate all count as valid. Otherwise the
     * form is valid only while the current time is before inactiveDate, parsed with pattern
     * yyyy-MM-dd'T'HH:mm:ss.
     */
    fun formIsValid(formId: Int?): Boolean {
        return if (formId != null) {
            val form = getGameCheckFormsById(formId)
            val inactiveDate = form?.formInformation?.formType?.inactiveDate
            inactiveDate?.let {
                val currentDate = Date()
                currentDate.before(it.parseDateWithFormat("yyyy-MM-dd'T'HH:mm:ss"))
            } ?: true
        } else true
    }

    suspend fun deleteHarvestForms(formIds: List<Int?>) {
        realmManager.deleteHarvestForms(formIds)
    }

    /**
     * Starts the save in a new IO coroutine and returns true at once, so true does not mean the
     * save has finished or succeeded.
     */
    fun saveOfflineHarvestSubmissions(submissions: List<SaveHarvestRecordRequest>): Boolean {
        CoroutineScope(Dispatchers.IO).launch {
            realmManager.save(submissions)
        }
        return true
    }

    /**
     * The tracking event is sent at once, while the resume flag is cleared in a background write
     * the caller does not wait for. With the flag cleared, applyModify's skip rule for resume
     * records does not apply to this write.
     */
    fun addOfflineHarvestReport(offlineSubmission: SaveHarvestRecordRequest) {
        brazeHelper.trackEvent(
            "user_submitted_harvest_report",
            emptyMap()
        )
        CoroutineScope(Dispatchers.IO).launch {
            realmManager.modifyObject(offlineSubmission) { it.clearIsResumeRecord() }
        }
    }

    /**
     * Legacy reader for "OfflineFormSubmission" in the "gamecheck" file; absent or empty text
     * gives an empty list. Each FormSubmission is converted by
     * createFromGameCheckOfflineSubmission, which receives this manager and encryptionService, so
     * encryptionService must already be set.
     */
    fun getOfflineHarvestSubmissionsFromSharedPreferences(): List<SaveHarvestRecordRequest> {

        val gson: Gson = ApiClientFactory.gson

        val pref = getSharedPref("gamecheck")

        val r = pref.getString("OfflineFormSubmission", "")

        r?.let {

            if (it.isEmpty())
                return listOf()

            return gson.fromJson(
                r,
                Array<FormSubmission>::class.java
            ).toList().map { item ->
                SaveHarvestRecordRequest.createFromGameCheckOfflineSubmission(
                    item, this,
                    this.encryptionService
                )
            }
        }

        return listOf()
    }

    /**
     * Returns null when no AvailableFormIDs record is stored; only the first stored record is
     * read.
     */
    fun getAvailableFormIDs(): List<Int>? {
        val availableFormIDs = realmManager.getAll(AvailableFormIDs::class).firstOrNull()
        return availableFormIDs?.formIDs
    }

    suspend fun saveAvailableFormIDs(formIDs: AvailableFormIDs) {
        return realmManager.save(formIDs)
    }

    /**
     * Joins production customer ids with commas, so ids 12 and 34 give "12,34", and no customers
     * give an empty string. The comma added after the last id is removed at the end.
     */
    suspend fun getProdCustomerIds(): String {
        val list = realmManager.getProductionCustomers()
        var ids = ""
        list.forEach { item ->
            ids += item.id
            ids += ","
        }

        if (ids.isNotEmpty() && ids.last() == ',') ids =
            ids.dropLast(1)

        return ids
    }

    /**
     * Stored as JSON in the default file. A missing key makes Gson return null, which becomes
     * false.
     */
    fun getFullLogging(): Boolean {
        return getObjectFromSharedPreferences<Boolean>(
            "FullLoggingSharedPreference",
            Boolean::class.javaPrimitiveType!!
        ) ?: false
    }

    fun setFullLogging(mode: Boolean) {
        setObjectFromSharedPreferences(
            mode,
            "FullLoggingSharedPreference"
        )
    }

    fun getIsRestrictedAccess(): Boolean {
        return getObjectFromSharedPreferences<Boolean>(
            "RestrictedAccessSharedPreference",
            Boolean::class.javaPrimitiveType!!
        ) ?: false
    }

    fun setIsRestrictedAccess(isRestrictedAccess: Boolean) {
        setObjectFromSharedPreferences(
            isRestrictedAccess,
            "RestrictedAccessSharedPreference"
        )
    }

    /**
     * The date is kept as text in pattern MM/dd/yyyy in the "ForceUpdate" file; with nothing
     * saved, a built-in default date and version 0 are returned. saveForceUpdateInfo must write
     * that same pattern through AppUtils.formatUsDate, or LocalDate.parse throws here.
     */
    fun getForceUpdateInfo(): Pair<LocalDate, Int> {
        val prefs = getSharedPref("ForceUpdate")

        val updateDate = prefs.getString("ForceUpdateDate", "10/10/1000")

        val forceUpdateVersion = prefs.getInt("ForceUpdateVersionNumber", 0)
        val updateDateResult =
            LocalDate.parse(
                updateDate,
                DateTimeFormatter.ofPattern("MM/dd/yyyy")
            )
        return Pair<LocalDate, Int>(updateDateResult, forceUpdateVersion)
    }

    /**
     * Two separate commit calls write synchronously, and the result is true only when both
     * succeed. If the second write fails, the first one stays.
     */
    fun saveForceUpdateInfo(
        updateDate: LocalDate,
        versionCode: Int
    ): Boolean {
        val prefs: SharedPreferences = getSharedPref("ForceUpdate")

        val date: String = AppUtils.formatUsDate(updateDate)

        val result1 =
            prefs.edit().putString("ForceUpdateDate", date).commit()
        val result2 =
            prefs.edit().putInt("ForceUpdateVersionNumber", versionCode).commit()

        return result1 && result2
    }

    /**
     * Falls back to a fixed built-in version string when nothing is stored.
     */
    fun getPreviousVersionNumber(): String? {
        val prefsPrevVersionNumber: SharedPreferences = getSharedPref()

        return prefsPrevVersionNumber.getString(
            "previousVersionNumber",
            "2024.231.2"
        )
    }

    fun setPreviousVersionNumber(versionNumber: String?) {
        getSharedPref()
            .edit()
            .putString("previousVersionNumber", versionNumber)
            .apply()
    }

    fun setHasUpdateOccurredLastLaunch(hasUpdateOccurred: Boolean) {
        getSharedPref()
            .edit()
            .putBoolean("hasUpdateOccurredLastLaunch", hasUpdateOccurred)
            .apply()
    }

    fun getHasUpdateOccurredLastLaunch(): Boolean {
        return getSharedPref()
            .getBoolean("hasUpdateOccurredLastLaunch", false)
    }

    fun setLastSync(sync: LastSyncedDates) {
        setObjectFromSharedPreferences(
            sync,
            "LastSyncedDates"
        )
    }

    /**
     * Falls back to LastSyncedDates.newObject when nothing is stored, and sets dataManager on the
     * result. deleteUser depends on that before it calls clear and save.
     */
    fun getLastSync(): LastSyncedDates {
        val type = ModelTypeToken().type
        val dataModel = getObjectFromSharedPreferences<LastSyncedDates>(
            "LastSyncedDates",
            type
        )

        return (dataModel ?: LastSyncedDates.newObject).also { it.dataManager = this }
    }

    /**
     * Kept as text, so any stored value other than "false" counts as prompted.
     * clearMigratedSharedPreferences removes the key, which resets the result to false.
     */
    fun getLoginPrompted(): Boolean {
        val stringPromptedStatus =
            getSharedPref()
                .getString("loginPrompted", "false")
        return stringPromptedStatus != "false"
    }

    /**
     * Each id in deleteLicenseIds is passed to deleteHarvestRecordsByCID before saving. The
     * harvestRecords of all responses are then flattened, with null lists skipped, and saved in
     * one call.
     */
    suspend fun addOrUpdateJalroRen(
        jalroRen: List<CustomerJalroRenResponse>,
        deleteLicenseIds: List<Int>?,
    ) {
        // remove any harvest records that are associated to the removed customer
        deleteLicenseIds?.forEach {
            realmManager.deleteHarvestRecordsByCID(it)
        }

        val beginObject = mutableListOf<HarvestRecord>()

        jalroRen.forEach {
            beginObject.addAll(it.harvestRecords ?: listOf())
        }

        return realmManager.save(beginObject)
    }

    fun getJalroRen(): List<HarvestRecord> {

        return realmManager.getAll(HarvestRecord::class)
    }

    fun getJalroRenByCID(customerId: Int): List<HarvestRecord> {

        return realmManager.getHarvestRecordsByCID(customerId)
    }

    fun getHarvestLimits(): GetHarvestRulesResponse? {
        return realmManager.harvestLimits
    }

    /**
     * Before saving, formId is copied from formInformation.formType.formID, or set to 0 when that
     * is absent.
     */
    suspend fun addOrUpdateGameCheckForms(formNames: List<GetFormConfigurationResponse>) {
        formNames.forEach {
            it.formId = it.formInformation?.formType?.formID ?: 0
        }
        return realmManager.save(formNames)
    }

    fun getCustomerAwardPermitByCID(customerId: Int): List<HuntApplication> {

        return realmManager.getHuntApplicationsByCID(customerId)
    }

    fun getCustomerWMAEvent(customerId: Int): List<CustomerWMAEvent> {
        return realmManager.getCustomerWMAEventsByCID(customerId)
    }

    private fun getCustomerReservations(customerId: Int): CustomerReservationStorage? {
        return realmManager.getReservationsByCID(customerId)
    }

    fun getCustomerWMAEventAvailableByCID(customerId: Int): WMAEventsAvailable? {

        return realmManager.getWMAEventsAvailableByCID(customerId)
    }

    /**
     * Returns an empty list when no blind storage exists for the customer.
     */
    fun getWaterFowlBlindsByCID(customerId: Int): List<WaterfowlBlind> {
        return realmManager.getWaterFowlBlindsByCID(customerId)?.waterFowlBlinds?.toList()
            ?: listOf()
    }

    fun getWMAEvents(): List<WMAParentEvent> {
        return realmManager.getRootParentWMAEvents()
    }

    // region Key Date Preferences Management

    // Save key date preferences to device storage 
    fun saveKeyDatePreferences(data: KeyDatePreferences): Boolean {

        // Serialized with a plain Gson, matching getKeyDatePreferences. commit writes
        // synchronously and its result is returned.
        val pref = getSharedPref("SD")

        val json = Gson().toJson(data)

        return pref.edit()
            .putString("KeyDatePreferences", json)
            .commit()

    }

    /**
     * An absent entry gives a new KeyDatePreferences. setPrimaryUser checks its isInitialized
     * before sending attributes.
     */
    fun getKeyDatePreferences(): KeyDatePreferences {

        val gson = Gson()
        val prefString = getSharedPref("SD")

        val savedKeyDatePreferences: String? =
            prefString.getString("KeyDatePreferences", "")

        return if (savedKeyDatePreferences == "") KeyDatePreferences() else gson.fromJson(
            savedKeyDatePreferences!!, KeyDatePreferences::class.java
        ) as KeyDatePreferences

    }

    // endregion

    suspend fun saveKeyDateData(keyDate: List<KeyDateItem>) {
        return realmManager.save(keyDate)
    }

    fun getSolleVik(): List<KeyDateItem> {
        return realmManager.getAll(KeyDateItem::class)
    }

    fun setKeyDateNotificationPreference(value: Int) {
        getSharedPref("SD")
            .edit()
            .putInt("KeyDatePushNotificationAvailable", value)
            .apply()
    }

    /**
     * -1 means the preference has never been set.
     */
    fun getKeyDateNotificationPreference(): Int {
        val pref = getSharedPref("SD")
        return pref.getInt("KeyDatePushNotificationAvailable", -1)
    }

    /**
     * Only latitude and longitude are stored, so the rebuilt Location has no time, accuracy or
     * altitude. Returns null when nothing was stored or the stored value is not a
     * SerializableLocation.
     */
    fun getManualSetLocation(): Location? {
        val type = UtilityTypeToken().type

        val data = getObjectFromSharedPreferences<Serializable>(
            "ManualSetLocationSharedPreference",
            type
        ) as? SerializableLocation

        return if (data != null) {
            Location("").apply {
                latitude = data.latitude
                longitude = data.longitude
            }
        } else
            null
    }

    fun setManualSetLocation(location: Location) {
        val loc = SerializableLocation(location.latitude, location.longitude)

        setObjectFromSharedPreferences(loc,
            "ManualSetLocationSharedPreference")
    }

    /**
     * Writes JSON with ApiClientFactory.gson into the default file through apply, so the write
     * finishes in the background. getObjectFromSharedPreferences is the matching reader.
     */
    private fun <T : Serializable> setObjectFromSharedPreferences(
        objectToStore: T,
        preferenceKey: String
    ) {
        val gson: Gson = ApiClientFactory.gson
        val gsonObject: String = gson.toJson(objectToStore)
        getSharedPref().edit().putString(preferenceKey, gsonObject).apply()
    }

    fun getRemoteAppKeys(): RemoteAppKeys? {
        return realmManager.getRemoteAppKeys()
    }

    /**
     * When RemoteAppKeys.fromJson returns null, nothing is saved and neither notification call is
     * made. The channel and topic calls run only after the keys have been saved.
     */
    suspend fun saveRemoteAppKeys(json: String?) {

        val obj = RemoteAppKeys.fromJson(json)

        obj?.let{

            saveRemoteAppKeys(it)

            MainApplication.instance.createNotificationChannel()
            MainApplication.instance.subscribeForUpdatesOnCurrentTopic()

        }


    }

    private suspend fun saveRemoteAppKeys(appKeys: RemoteAppKeys) {
        return realmManager.save(appKeys)
    }

    /**
     * Returns null when the key is missing, since Gson gives null for null input. type must match
     * what setObjectFromSharedPreferences wrote.
     */
    private fun <T : Serializable> getObjectFromSharedPreferences(
        preferenceKey: String,
        type: Type
    ): T? {
        val r: String? = getSharedPref().getString(preferenceKey, null)
        return ApiClientFactory.gson.fromJson(r, type)

    }

    // region GIS License Storage
    fun setGisLicense(licenseInfo: LicenseInfo): Boolean {

        // commit writes synchronously, and its success is the result.
        return getSharedPref().edit()
            .putString("GISLicense", licenseInfo.toJson())
            .commit()

    }

    /**
     * The stored text goes to LicenseInfo.fromJsonOrNull, which decides the result for an entry
     * that does not parse.
     */
    fun getGisLicense(): LicenseInfo? {

        val strLicense = getSharedPref()
            .getString("GISLicense", "")

        return if (strLicense != null)
            LicenseInfo.fromJsonOrNull(strLicense)
        else
            null
    }

    // endregion

    suspend fun addOrUpdateWaterfowlBlinds(blinds: List<CustomerWaterFowlStorage>) {
        realmManager.save(list = blinds)
    }

    // region Swine Transport Management
    suspend fun saveSwineTransportProgress(request: SaveHarvestRecordRequest) {
        // The resume flag is cleared before the write, so the request is not stored as a resume
        // draft. clearMigratedSharedPreferences stores migrated swine progress this way.
        realmManager.modifyObject(request) { it.clearIsResumeRecord() }
    }

    fun setSwineTransportStatus(status: Boolean) =
        getSharedPref()
            .edit()
            .putBoolean("SwineTransportStarted", status)
            .apply()


    fun swineTransportStarted(): Boolean {
        return getSharedPref()
            .getBoolean("SwineTransportStarted", false)
    }

    // endregion

    fun getCustomerHarvestTags(): List<GetCustomerHarvestTagsResponse> {
        // Builds the tag list shown per customer from the stored responses, which come back
        // unchanged when there are no stackTag settings. Otherwise unstacked tags are kept as they
        // are. Stacked tags are grouped by groupByKey when splitByOrderItemId is on, else by
        // licenseTypeId, and each group is folded into its first tag.
        val harvestTagResponses = realmManager.unmanagedCopy(
            realmManager.getAll(GetCustomerHarvestTagsResponse::class).toRealmList()
        )
        val customerLicenses = realmManager.getAll(CustomerLicense::class)
        val config = getConfigFromOnline().config

        // without stack tag settings the stored tags are returned as they are
        if (config == null || config.goOutdoorsGameCheckSettings?.stackTag == null) {
            return harvestTagResponses
        }

        val responses = ArrayList<GetCustomerHarvestTagsResponse>()
        for (response in harvestTagResponses) {
            val harvestTags = ArrayList<HarvestTag>()

            val licenses = customerLicenses
                .firstOrNull { it.customerId == response.customerId }
                ?.licenses
            // When the customer has any license number, stacked tags are kept only if their
            // licenseNumber matches one of that customer's licenses. When the customer has none,
            // all stacked tags are kept.
            val customerHasLicenseNumbers = licenses?.any { it.licenseNumber != null } == true

            val groupedTags = response.harvestTags.groupBy { it.isStacked(config) }
            harvestTags.addAll(groupedTags[false] ?: emptyList())

            val stackedTagGroups: List<List<HarvestTag>> =
                if (config.goOutdoorsGameCheckSettings?.stackTag?.splitByOrderItemId == true) {
                    groupedTags[true]?.groupBy { it.groupByKey }?.values?.toList() ?: emptyList()
                } else {
                    groupedTags[true]?.groupBy { it.licenseTypeId }?.values?.toList() ?: emptyList()
                }

            for (stackedTagsList in stackedTagGroups) {
                val filteredStackedTags = stackedTagsList.filter { tag ->
                    if (customerHasLicenseNumbers)
                        licenses?.firstOrNull { cl -> cl.licenseNumber == tag.licenseNumber } != null
                    else true
                }

                // A group is shown when any of its tags is unnotched, or always when
                // showAllNotchedTags is on. A group left empty by the license filter adds nothing.
                if (
                    filteredStackedTags.any { !it.notched } ||
                    (config.goOutdoorsGameCheckSettings?.stackTag?.showAllNotchedTags == true)
                ) {
                    // The first tag stands for the group, and its fields are set on that tag
                    // object itself. For 3 tags with 1 notched, stackedTagIds holds the 2
                    // unnotched ids, stackedNotchedIds the notched id, stackNotchedCount is 1 and
                    // stackTotal is 3.
                    filteredStackedTags.firstOrNull()?.apply {
                        stackedTagIds = filteredStackedTags.filterAndMap(
                            { !it.notched },
                            { it.id }
                        )

                        stackedNotchedIds = filteredStackedTags.filterAndMap(
                            { it.notched },
                            { it.id }
                        )

                        stackNotchedCount =
                            filteredStackedTags.count { it.notched }

                        stackTotal = filteredStackedTags.size

                        if (config.goOutdoorsGameCheckSettings?.stackTag?.showAllNotchedTags == true) {
                            // if setting is showAllNotchedTags true, then set show all notched tags to display non notched
                            notched =
                                false
                        }

                        harvestTags.add(this)
                    }
                }
            }

            // One new response is built per stored response, in the same order, so a customer with
            // no shown tags still appears with an empty list.
            responses.add(
                GetCustomerHarvestTagsResponse(
                    response.customerId,
                    harvestTags.toRealmList()
                )
            )
        }
        return responses
    }

    suspend fun addOrUpdateCustomerLicenses(licenses: List<CustomerLicense>) {
        realmManager.save(licenses)
    }

    fun getBusinessTags(): GetBusinessTagsResponse? {
        return realmManager.businessTagsResponse
    }

    companion object {
        /**
         * True when the customer holds this biometric token: cipher text and IV both match.
         */
        fun isValidTokenCustomer(token: Token, customer: Customer): Boolean =
            customer.token?.let { it.encryptedValue == token.encryptedValue && it.iv == token.iv } ?: false

        /**
         * Makes the same two assignments that addOrUpdateCustomers makes inside modifyObject.
         */
        fun setLastSyncDateAndTestMode(lastSyncedDate: String, dataManager: AppDataManager, item: Customer) {
            item.lastSyncDate = lastSyncedDate
            item.testMode = dataManager.isTestMode()
        }

        // Key, value, label and summary of stored records, for list rows.
        fun harvestRequestKey(request: SaveHarvestRecordRequest): String = request.id.toString()

        fun harvestRequestValue(request: SaveHarvestRecordRequest): Int = request.formId

        fun harvestRequestLabel(request: SaveHarvestRecordRequest): String = request.requestId

        /**
         * epochSeconds times 1000 gives the milliseconds Date expects; the nanosecond part is
         * dropped, which a day-level format does not show.
         */
        fun harvestRequestSummary(request: SaveHarvestRecordRequest): String =
            AppUtils.formatDate(Date(request.dateSubmitted.epochSeconds * 1000), "MM/dd/yyyy")

        fun tagKey(tag: HarvestTag): Int? = tag.id

        fun tagValue(tag: HarvestTag): String? = tag.tagNumber

        fun tagLabel(tag: HarvestTag): String? = tag.tagDisplayNumber ?: tag.tagNumber

        fun tagSummary(tag: HarvestTag): String? = tag.speciesDescription

        fun customerKey(customer: Customer): Int = customer.id

        fun onboardingKey(record: OnboardingRecord): String? = record.onboardSequenceId

        fun onboardingValue(record: OnboardingRecord): Boolean = record.completed

        fun reservationKey(reservation: ReservationModal): String? = reservation.siteNumber

        fun reservationValue(reservation: ReservationModal): String? = reservation.facilityName

        fun reservationLabel(reservation: ReservationModal): String? = reservation.unitTypeDesc

        /**
         * Formats whichever of the check-in and check-out dates are present and joins them with "
         * - ". One missing date leaves a single date, and none gives an empty string.
         */
        fun reservationSummary(reservation: ReservationModal): String =
            listOfNotNull(reservation.checkInDate, reservation.checkOutDate).joinToString(" - ") {
                AppUtils.formatDate(Date(it.epochSeconds * 1000), "MM/dd/yyyy")
            }
    }

    /**
     * These TypeToken subclasses keep generic type arguments that erasure would otherwise drop for
     * Gson. ModelTypeToken serves getLastSync, UtilityTypeToken getManualSetLocation, MapTypeToken
     * the swine reader and SaveRequestListTypeToken the legacy WMA list.
     */
    internal class ModelTypeToken : TypeToken<LastSyncedDates>()

    internal class UtilityTypeToken : TypeToken<SerializableLocation>()

    internal class MapTypeToken : TypeToken<Map<String, Any?>>()

    internal class SaveRequestListTypeToken : TypeToken<List<SaveWMAEventRequest>>()
}
