/*
 * Keeps the app's local Realm database in step with its customers: it looks up stored records by
 * customer id, form id or record UUID, and it deletes or writes them. Every delete and save opens
 * a write transaction and passes each object through modify. For a managed object from a query,
 * modify swaps in the latest live version; an unmanaged object goes through as it is. So callers
 * may hand in either kind. Before a save, deleteObjectsUponSave clears older rows of several
 * types, which is what lets getFirst and the config, harvestLimits and businessTagsResponse
 * getters read a single row. deleteCustomer chains the per-customer deletes, ends with the
 * customer row, and returns whoever is primary afterwards.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.AvailableFormIDs
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerLicense
import com.talderix.gooutdoors.models.CustomerReportsRecords
import com.talderix.gooutdoors.models.CustomerReservationStorage
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.CustomerWaterFowlStorage
import com.talderix.gooutdoors.models.GetBusinessTagsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.RackspaceApiKeyCredential
import com.talderix.gooutdoors.models.RemoteAppKeys
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.Vessel
import com.talderix.gooutdoors.models.WMAEventsAvailable
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import com.talderix.gooutdoors.utilities.AnalyticsKeys
import com.talderix.gooutdoors.utilities.AppUtils.logAnalyticsEvent
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.TypedRealmObject
import java.io.File
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All reads and writes use the one Realm passed in here. Every shown call to the delete and save
 * overloads that take a Realm parameter passes this same instance.
 */
class RealmManager(
    internal val realm: Realm
) {


    /**
     This will delete all objects of a given Realm type.
     */
    suspend fun <T : RealmObject> deleteAll(T: KClass<T>) {
        // Two analytics events come from this call: this one, and the one getAll sends.
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "deleteAll"), Pair("object", T.simpleName))
        // getAll returns the query's results as a plain list. delete then looks up each object's
        // live version inside its own write.
        val objects = getAll(T)
        delete(realm, objects)
    }

    /**
     This will delete the passed in RealmObjects within the context of the passed in Realm.
     */
    suspend fun <T : RealmObject> delete(realm: Realm, objects: List<T>) {
        // objects::class names the list's own class, not the element type, so this event does not
        // say which model was deleted.
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "deleteList"), Pair("object", objects::class.java.simpleName))
        // One transaction covers the whole list, so an exception from any single delete cancels
        // the deletion of the entire list.
        realm.write {
            objects.forEach { record ->
                modify(this, record) { managedRecord ->
                    delete(managedRecord)
                }
            }
        }
    }

    /**
     Delete a single object from Realm (overload function)
     */
    suspend fun <T : RealmObject> delete(realm: Realm, obj: T) {
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "delete"), Pair("object", obj::class.java.simpleName))
        realm.write {
            modify(this, obj) { managedObj ->
                delete(managedObj)
            }
        }
    }


    /**
     This will delete the stored form configurations for the given form ids.
     */
    suspend fun deleteHarvestForms(formIdArray: List<Int?>) {
        // Each id gets its own query and its own write, so forms for earlier ids stay deleted even
        // if a later id fails. Every stored form with a matching formId is removed, not just the
        // first.
        for (form in formIdArray) {

            val records: RealmResults<GetFormConfigurationResponse> =
                realm.query<GetFormConfigurationResponse>("formId = $0", form).find()

            delete(realm, records)
        }

    }

    /**
     * Removes only the first form that getGameCheckFormsByFromID finds for the id, whereas
     * deleteHarvestForms removes every match.
     */
    private suspend fun deleteFormByFormId(formId: Int) {
        val formRecord = getGameCheckFormsByFromID(formId)
        if (formRecord != null) {
            delete(realm, formRecord)
        }
    }

    /**
     This will delete all Saved and completed FeralSwine Reports from Local Storage.
     */
    suspend fun deleteFeralSwineCompletedReport() {
        // Only reports with both flags true are removed. In-progress feral swine reports are kept,
        // and resume records are not excluded by this filter.
        val records: RealmResults<SaveHarvestRecordRequest> =
            realm.query<SaveHarvestRecordRequest>(
                "isFeralSwine = $0 && isFeralSwineComplete = $1",
                true,
                true
            ).find()

        delete(realm, records)
    }

    internal suspend fun deleteCustomerReportsByCID(customerId: Int, context: Context?) {

        val records: RealmResults<CustomerReportsRecords> =
            realm.query<CustomerReportsRecords>("customerId = $0", customerId).find()

        //Delete the Local File Record as well
        records.forEach { record ->
            val filePath = record.reportPath
            // Without a Context the report files are left on disk, but the database rows are still
            // deleted below.
            context?.filesDir?.let {
                // reportPath is resolved relative to the app's files directory. File.delete
                // returns false instead of throwing when the file is absent, and that result is
                // ignored.
                val reportFile = File(it, filePath)
                reportFile.delete()
            }

        }

        // The rows are removed only after the files, because the file paths are read from these
        // rows.
        delete(realm, records)


    }

    /**
     * Runs on the IO dispatcher and removes the customer's dependent data before the Customer row
     * itself. Each helper opens its own write transaction, so a failure partway through leaves the
     * earlier deletions in place. The result is the primary customer left afterwards: it is null
     * when the deleted customer was the only row with isPrimaryUser set.
     */
    suspend fun deleteCustomer(customerId: Int, context: Context?, encryptedCid: String?): Customer? =
        withContext(Dispatchers.IO) {
            deleteCustomerLicense(customerId)
            deleteHarvestTagsByCID(customerId)
            deleteHarvestRecordsByCID(customerId)
            deleteHuntApplicationsByCID(customerId)
            deleteVehiclesByCID(customerId)
            deleteWaterFowlBlindsByCID(customerId)
            deleteReservationsByCID(customerId)
            deleteWMAEventsByCID(customerId)
            deleteHardCardByCID(customerId)
            deleteCustomerReportsByCID(customerId, context)
            // Offline harvest submissions are keyed by the encrypted id, so they are skipped when
            // encryptedCid is null.
            encryptedCid?.let { deleteOfflineHarvestSubmissionsByCID(it) }
            getCustomer(customerId)?.let { delete(realm, it) }
            getPrimaryCustomer()
        }


    internal suspend fun deleteVehiclesByCID(customerId: Int) {
        // With a 10000-day buffer (about 27 years), this removes only vessels whose expiration is
        // at most 10000 days in the past. Vessels that expired earlier than that remain stored.
        delete(realm, getVesselsByCID(customerId, 10000))

    }

    fun getVesselsByCID(customerId: Int, bufferInDays: Int): List<Vessel> {

        val calendar = Calendar.getInstance()
        // Example: with bufferInDays 30 the cutoff is now minus 30 days. A vessel that expired 10
        // days ago is returned, and one that expired 40 days ago is not.
        calendar.add(Calendar.DAY_OF_YEAR, -bufferInDays)

        val vesselsBufferDate = calendar.time

        // The Date is converted with toRealmInstant so it can be compared with the stored
        // expiration field in the query.
        val vesselBufferDateInstant = vesselsBufferDate.toRealmInstant()

        val vessels: RealmResults<Vessel> =
            realm.query<Vessel>("customerId = $0 and expiration >= $1", customerId, vesselBufferDateInstant).find()

        return vessels
    }

    /*
            Application
    */

    internal suspend fun deleteHuntApplicationsByCID(customerId: Int) {
        // Only applications whose eventEndDate is now or later are found, so applications that
        // have already ended are not deleted with the customer.
        val applicationsToDelete = getHuntApplicationsByCID(customerId)
        delete(realm, applicationsToDelete)
    }

    fun getHuntApplicationsByCID(customerId: Int): List<HuntApplication> {
        val currentDate = RealmInstant.now()

        return realm.query<HuntApplication>(
            "customerId = $0 and eventEndDate >= $1",
            customerId,
            currentDate
        ).find()
    }

    /*
        Harvest Tags
    */
    suspend fun getHarvestTagsByCID(customerId: Int): GetCustomerHarvestTagsResponse? =
        withContext(Dispatchers.IO) {
            // first().find() returns null when nothing matches, and only the first match if
            // several rows share the customer id.
            realm.query<GetCustomerHarvestTagsResponse>("customerId = $0", customerId).first().find()
        }

    internal suspend fun deleteHarvestTagsByCID(customerId: Int) {
        getHarvestTagsByCID(customerId)?.let { delete(realm, it) }
    }

    fun getHarvestTagByID(id: Int): HarvestTag? {

        return realm.query<HarvestTag>(
            "id = $0", id
        ).first().find()
    }

    /*
        Harvest Records
    */
    suspend fun deleteHarvestRecordsByCID(customerId: Int) {
        // Unlike hunt applications, no date filter applies here: every HarvestRecord for the
        // customer is removed.
        val recordsToDelete = getHarvestRecordsByCID(customerId)
        delete(realm, recordsToDelete)
    }

    fun getHarvestRecordsByCID(customerId: Int): List<HarvestRecord> {

        return realm.query<HarvestRecord>(
            "customerId = $0", customerId
        ).find()
    }

    internal suspend fun deleteOfflineHarvestSubmissionsByCID(customerId: String) {

        val records: RealmResults<SaveHarvestRecordRequest> =
            realm.query<SaveHarvestRecordRequest>("encryptedCID = $0", customerId).find()

        delete(realm, records)

    }


    /*
        Water Fowl Blinds
    */
    fun getWaterFowlBlindsByCID(customerId: Int): CustomerWaterFowlStorage? {

        return realm.query<CustomerWaterFowlStorage>(
            "customerId = $0", customerId
        ).first().find()
    }

    internal suspend fun deleteWaterFowlBlindsByCID(customerId: Int) {
        getWaterFowlBlindsByCID(customerId)?.let { delete(realm, it) }
    }

    /*
        Reservations
    */
    fun getReservationsByCID(customerId: Int): CustomerReservationStorage? {

        return realm.query<CustomerReservationStorage>(
            "customerId = $0", customerId
        ).first().find()
    }

    internal suspend fun deleteReservationsByCID(customerId: Int) {
        getReservationsByCID(customerId)?.let { delete(realm, it) }
    }

    /**
     Returns the saved offline WMAEventRequests for the given encrypted customer id.
     */
    fun getOfflineWMASubmissionsByCID(customerId: String): List<SaveWMAEventRequest> {

        val records: RealmResults<SaveWMAEventRequest> =
            realm.query<SaveWMAEventRequest>("encryptedCid = $0", customerId).find()

        return records
    }

    /*
        WMAEvents
    */
    fun getCustomerWMAEventsByCID(customerId: Int): List<CustomerWMAEvent> {

        return realm.query<CustomerWMAEvent>(
            "customerId = $0", customerId
        ).find()
    }

    /*
        WMA Available Events
    */
    fun getWMAEventsAvailableByCID(customerId: Int): WMAEventsAvailable? {

        return realm.query<WMAEventsAvailable>("customerId = $0", customerId).first().find()
    }

    fun getRootParentWMAEvents(): List<WMAParentEvent> {

        // Returns only events whose parentLocationId equals 0, which the method's name treats as
        // the top level.
        return realm.query<WMAParentEvent>("parentLocationId = $0", 0).find()
    }

    suspend fun deleteWMAEventsByCID(customerId: Int) {
        // Runs two separate writes: first the customer's events, then the single
        // WMAEventsAvailable row if one exists.
        val eventsToDelete = getCustomerWMAEventsByCID(customerId)
        delete(realm, eventsToDelete)
        getWMAEventsAvailableByCID(customerId)?.let { delete(realm, it) }
    }

    /*
        Hard Cards
    */

    fun getAllDraroNexByCID(customerId: Int): GetCustomerDraroNexResponse? {
        return realm.query<GetCustomerDraroNexResponse>("customerId = $0", customerId).first().find()
    }

    internal suspend fun deleteHardCardByCID(customerId: Int) {
        // Every matching hard-card record is deleted here, not just the first one that
        // getAllDraroNexByCID returns.
        val recordsToDelete =
            realm.query<GetCustomerDraroNexResponse>("customerId = $0", customerId).find()
        delete(realm, recordsToDelete)
    }

    /*
        Onboard Record
    */
    fun getOnBoardingRecord(id: String): OnboardingRecord? {
        // Looked up by onboardSequenceId, not by customer, and only the first match is returned.
        return realm.query<OnboardingRecord>("onboardSequenceId = $0", id).first()
            .find()
    }

    fun <T : TypedRealmObject> getCount(kClass: KClass<T>): Long {
        // Sends an analytics event on every call, so frequent counting also produces frequent
        // events.
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "getCount"), Pair("object", kClass.simpleName))
        return realm.query(kClass).count().find()
    }

    /*
        Customer License
    */
    internal suspend fun getCustomerLicense(id: Int): CustomerLicense? =
        withContext(Dispatchers.IO) {
            realm.query<CustomerLicense>("customerId = $0", id).first().find()
        }

    internal suspend fun deleteCustomerLicense(customerId: Int): Unit =
        withContext(Dispatchers.IO) {
            getCustomerLicense(customerId)?.let { delete(realm, it) }
        }

    /*
        RemoteAppKeys
    */
    fun getRemoteAppKeys(): RemoteAppKeys? = getFirst(RemoteAppKeys::class)

    /*
        Business Tags
    */
    val businessTagsResponse: GetBusinessTagsResponse?
        get() = getFirst(GetBusinessTagsResponse::class)

    fun getPrimaryCustomer(): Customer? {

        // If several customers have isPrimaryUser set, whichever one the query yields first is
        // returned.
        return realm.query<Customer>(
            "isPrimaryUser = $0", true
        ).first().find()
    }

    suspend fun getProductionCustomers(): List<Customer> =
        withContext(Dispatchers.IO) {
            // toList() copies the results into a standard List before the IO context returns.
            realm.query<Customer>("isTestMode = $0", false).find().toList()
        }

    suspend fun getCustomer(customerId: Int): Customer? =
        withContext(Dispatchers.IO) {
            realm.query<Customer>("customerId = $0", customerId).first().find()
        }

    suspend fun deleteSavedHarvestReportRequest(recordID: RealmUUID) {
        // The UUID is matched regardless of isResumeRecord, so this deletes both saved and resume
        // requests.
        getSavedHarvestReportRequestByUUID(recordID)?.let {
            delete(realm, it)
        }
    }

    suspend fun deleteSavedResumeHarvestReportRequest(recordID: RealmUUID) {
        // Deletes nothing when the UUID belongs to a request that is not a resume record, because
        // the lookup also requires isResumeRecord.
        getSavedResumeHarvestReportRequestByUUID(recordID)?.let {
            delete(realm, it)
        }
    }

    /**
     * Finds feral swine reports that are not yet complete, returning only the first.
     * deleteFeralSwineProgressReport removes all of them.
     */
    fun getFeralSwineProgressReport(): SaveHarvestRecordRequest? {

        return realm.query<SaveHarvestRecordRequest>(
            "isFeralSwine = $0 && isFeralSwineComplete = $1", true, false
        ).first().find()
    }

    suspend fun deleteFeralSwineProgressReport() {
        val recordsToDelete = realm.query<SaveHarvestRecordRequest>(
            "isFeralSwine = $0 && isFeralSwineComplete = $1", true, false
        ).find()
        delete(realm, recordsToDelete)
    }

    suspend fun deleteAllSavedHarvestReportRequests() {
        // Removes every request that is not feral swine, resume records included. Feral swine
        // reports are left to their own delete methods.
        val recordsToDelete = realm.query<SaveHarvestRecordRequest>(
            "isFeralSwine = $0", false
        ).find()
        delete(realm, recordsToDelete)
    }

    fun getSavedResumeHarvestReportRequestByUUID(uuid: RealmUUID): SaveHarvestRecordRequest? =
        realm
            .query<SaveHarvestRecordRequest>("isResumeRecord = $0 && id = $1", true, uuid)
            .first()
            .find()

    private fun getSavedHarvestReportRequestByUUID(recordID: RealmUUID): SaveHarvestRecordRequest? =
        realm
            .query<SaveHarvestRecordRequest>("id = $0", recordID)
            .first()
            .find()

    val config: AppConfig?
        get() = getFirst(AppConfig::class)

    val harvestLimits: GetHarvestRulesResponse?
        get() = getFirst(GetHarvestRulesResponse::class)

    /**
     * The flags are checked in order, and includeAllHarvestRecords wins over isResumeReport.
     * Example: (true, false) gives every resume record, feral swine or not; (false, false) gives
     * requests that are neither feral swine nor resume; (any, true) gives all requests.
     */
    fun getAllSavedHarvestReportRequests(isResumeReport: Boolean, includeAllHarvestRecords: Boolean = false): RealmList<SaveHarvestRecordRequest> {
        return if (includeAllHarvestRecords) {
            realm.query<SaveHarvestRecordRequest>()
                .find().toRealmList()
        } else if (isResumeReport) {
            realm.query<SaveHarvestRecordRequest>("isResumeRecord = $0", true).find().toRealmList()
        } else {
            realm.query<SaveHarvestRecordRequest>(
                "isFeralSwine = $0 and isResumeRecord = $1",
                false,
                false
            ).find().toRealmList()
        }


    }

    /**
     * Returns completed feral swine reports that are not resume records.
     * deleteFeralSwineCompletedReport also removes completed reports that are resume records.
     */
    fun getAllCompletedFeralSwineReports(): RealmList<SaveHarvestRecordRequest> =
        realm.query<SaveHarvestRecordRequest>(
            "isFeralSwine = $0 && isFeralSwineComplete = $1 && isResumeRecord = $2",
            true,
            true,
            false
        )
            .find().toRealmList()


    /**
     * The query has no sort, so with several rows this code does not define which one comes back.
     * The types that deleteObjectsUponSave clears before each save are kept to the single row
     * saved last.
     */
    fun <T : RealmObject> getFirst(kClass: KClass<T>): T? {
        return realm.query(kClass).first().find()
    }

    fun <T : TypedRealmObject> getAll(kClass: KClass<T>): List<T> {

        // Logs an analytics event on every call, before the query runs.
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "getAll"), Pair("object", kClass.simpleName))
        val results: RealmResults<T> = realm.query(kClass).find()
        return results.toList()
    }

    suspend fun <T : RealmObject> save(
        realm: Realm,
        objects: List<T>,
        updatePolicy: UpdatePolicy = UpdatePolicy.ALL
    ) {
        // Only the first object decides which old rows are cleared, so a mixed-type list is
        // cleared according to its first element. An empty list clears nothing.
        val firstObject = objects.firstOrNull()
        // The clearing runs before the write below and uses its own transactions, not this one.
        deleteObjectsUponSave(firstObject)
        realm.write {
            objects.forEach { obj ->
                do {
                    try {
                        // With UpdatePolicy.ALL, an object whose primary key already exists
                        // overwrites the stored one instead of failing.
                        modify(this, obj) { managedObj ->
                            copyToRealm(managedObj, updatePolicy)
                        }
                        break
                    } catch (e: Exception) {
                        val message = "Error saving ${obj::class.java.simpleName} $obj"
                        // The error is logged only when the application object exists and
                        // AppDataManager allows data logging. Otherwise it is dropped silently,
                        // and the caller is never told.
                        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                            Log.e(TAG, message)
                        }
                    }
                } while (false)
            }
        }
    }

    suspend fun <T : RealmObject> save(realm: Realm, obj: T, updatePolicy: UpdatePolicy = UpdatePolicy.ALL) {
        // Old rows are cleared before the resume check below. None of the types cleared there is
        // SaveHarvestRecordRequest, so a skipped resume save deletes nothing.
        deleteObjectsUponSave(obj)
        //We don't want to save a Resume Request if the user has not enabled the feature
        config?.config?.goOutdoorsGameCheckSettings?.resumeSettings?.enabled?.let { isResumeEnabled ->
            if (!isResumeEnabled && (obj as? SaveHarvestRecordRequest)?.isResumeRecord == true) {
                // Returns before any write when the stored config turns resume off and the object
                // is a resume record. If the config or the setting is missing, the save goes
                // ahead.
                return
            }
        }

        realm.write {
            // Same single-pass loop as the list save: a failed copy is caught and logged here, so
            // the exception never reaches the caller.
            do {
                try {
                    modify(this, obj) { managedObj ->
                        copyToRealm(managedObj, updatePolicy)
                    }
                    break
                } catch (e: Exception) {
                    val message = "Error saving ${obj::class.java.simpleName} $obj"
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.e(TAG, message)
                    }
                }
            } while (false)
        }
    }

    private suspend fun deleteObjectsUponSave(obj: RealmObject?) {
        // Most types listed here act as replace-all: saving one first deletes every stored row of
        // that type. CustomerReportsRecords is narrower, replacing only rows with the same
        // customerId and reportName. Any other type deletes nothing.
        when (obj) {
            is RackspaceApiKeyCredential -> deleteAll(RackspaceApiKeyCredential::class)
            is AppConfig -> deleteAll(AppConfig::class)
            is GetBusinessTagsResponse -> deleteAll(GetBusinessTagsResponse::class)
            is WMAParentEvent -> deleteAll(WMAParentEvent::class)
            is SaveWMAEventRequest -> deleteAll(SaveWMAEventRequest::class)
            is GetHarvestRulesResponse -> deleteAll(GetHarvestRulesResponse::class)
            is CustomerReportsRecords -> delete(realm, getReportsByCIDAndName(obj.customerId, obj.reportName))
            is AvailableFormIDs -> deleteAll(AvailableFormIDs::class)
            is RemoteAppKeys -> deleteAll(RemoteAppKeys::class)
            is SelectedFilter -> deleteAll(SelectedFilter::class)
        }
    }

    /**
     * Returns only the first form with the id, or null when none is stored.
     */
    fun getGameCheckFormsByFromID(formID: Int): GetFormConfigurationResponse? {

        return realm.query<GetFormConfigurationResponse>(
            "formId = $0", formID
        ).first().find()
    }

    fun getReportsByCIDAndName(customerId: Int, reportName: String): List<CustomerReportsRecords> {

        return realm.query<CustomerReportsRecords>(
            "customerId = $0 and reportName = $1",
            customerId,
            reportName
        ).find()
    }
    /**
     * Runs inside a blocking write, so the calling thread waits for the write lock; the
     * transaction itself changes nothing.
     */
    fun <T: TypedRealmObject> unmanagedCopy(obj: T): T? = realm.writeBlocking {
        return@writeBlocking if (obj.isManaged()) copyFromRealm(obj) else obj
    }
    /**
     * Only the first element's managed state is checked. An empty list, or one whose first object
     * is unmanaged, comes back as the same list.
     */
    fun <T: TypedRealmObject> unmanagedCopy(obj: RealmList<T>): List<T> = realm.writeBlocking {
        return@writeBlocking if (obj.firstOrNull()?.isManaged() == true) copyFromRealm(obj) else obj
    }

    /**
     * Lets callers pass query results or new objects alike. A managed object is replaced by
     * findLatest's live version in this transaction; if it has been deleted meanwhile, findLatest
     * yields null and the block is skipped. An unmanaged object reaches the block unchanged.
     */
    internal fun <T : RealmObject> modify(realm: MutableRealm, obj: T, block: (T) -> Unit) {
        // Sent once per object, so deleting a list of n objects sends n of these events on top of
        // the list-level one.
        logAnalyticsEvent(AnalyticsKeys.REALM_OPERATION, Pair("operation", "modify"), Pair("object", obj::class.java.simpleName))
        if (obj.isManaged()) {
            realm.findLatest(obj)?.let { block(it) }
        } else {
            block(obj)
        }
    }

    companion object {
        private const val TAG = "RealmManager"

        /**
         * The body of unmanagedCopy's write: a managed object is copied out of [realm], an
         * unmanaged one comes back as it is.
         */
        fun <T : TypedRealmObject> equalsRealmObject(obj: T, realm: MutableRealm): T =
            if (obj.isManaged()) realm.copyFromRealm(obj) else obj
    }

    /**
     * Runs on IO. The same replace-all clearing and resume check as the Realm-taking overload
     * apply.
     */
    suspend fun <T : RealmObject> save(obj: T) {
        withContext(Dispatchers.IO) {
            save(realm, obj)
        }
    }

    /**
     * Runs on IO. Only the list's first element decides the clearing, and the resume setting is
     * not consulted for list saves.
     */
    suspend fun <T : RealmObject> save(list: List<T>) {
        withContext(Dispatchers.IO) {
            save(realm, list)
        }
    }

    /**
     * The block edits the live object, or the unmanaged one as passed, inside the transaction;
     * then the result goes to copyToRealm with the update policy. If the object was deleted,
     * findLatest yields null and nothing runs.
     */
    suspend fun <T : RealmObject> modifyObject(
        obj: T,
        updatePolicy: UpdatePolicy = UpdatePolicy.ALL,
        block: (T) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            realm.write {
                modify(this, obj) { managedObj ->
                    block(managedObj)
                    copyToRealm(managedObj, updatePolicy)
                }
            }
        }
    }



}
