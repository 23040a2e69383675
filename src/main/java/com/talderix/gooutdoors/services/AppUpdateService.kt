package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.UpdateInformation
import com.talderix.gooutdoors.models.Priority
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppUpdateService(context: Context) : BaseService(context) {
    companion object

    val TAG: String = AppUpdateService::class.java.simpleName
    lateinit var apiService: ApiClientFactory
    lateinit var realmManager: RealmManager
    lateinit var dataManager: AppDataManager

    private val config: Config? by lazy {
        dataManager.getConfigFromOnline().config
    }

    /**
     * Each access builds a new Retrofit and OkHttpClient.
     */
    private val instance: Retrofit
        get() {
            val builder = Retrofit.Builder()
            // The system property gooutdoors.version.url points the version call at another host
            // (the stand-in server on this machine).
            builder.baseUrl(System.getProperty("gooutdoors.version.url") ?: "http://localhost/")
            val gson = AppUtils.createGson()
            // A null Gson throws here; getCurrentVersion catches that and returns null.
            val gsonFactory = GsonConverterFactory.create(gson!!)
            builder.addConverterFactory(gsonFactory)
            builder.client(OkHttpClient())
            return builder.build()
        }

    /**
     * Get the current version of the app.
     *
     * @return SemanticVersion
     */
    suspend fun getCurrentVersion(): SemanticVersion? {
        return try {
            val packageName = context.getString(R.string.package_name, "com.example.outdoors")
            val versionApi = instance.create(VersionApi::class.java)
            val versionResponse: AppVersion = versionApi.getVersion(packageName)

            // A reported cause is logged, but whatever version came back is still returned.
            versionResponse.cause?.let { cause ->
                if (cause.status != null) {
                    val code = cause.status.toIntOrNull() ?: cause.status
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){
                        Log.e(TAG, "Error on Getting Version Name : $code : ${cause.message}")
                    }
                    FirebaseCrashlytics.getInstance().recordException(Exception(cause.message))
                }
            }

            versionResponse.version
        } catch (e: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){
                Log.e(TAG, "Error on Getting Version Name : $e")
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Get update information from the API.
     *
     * @return UpdateInformation
     * @param version SemanticVersion
     */
    suspend fun getUpdateInformation(version: SemanticVersion): UpdateInformation? {
        return try {
            // build your updates API;
            val api = apiService.createUpdatesInterface() ?: return null

            // fetch underlying response
            val updateInfoResponse = api.getUpdateInformation(
                GlobalConfigHolder.globalConfig?.urls?.getUpdateInformation,
                version.toString()
            )

            // unwrap the update information, if any
            updateInfoResponse?.updateInformation
        } catch (e: Exception) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){
                Log.e(TAG, "Error on Getting Version Name : $e")
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Get update information from the database or the API.
     *
     * @param fromApi Boolean
     * @return UpdateInformation
     *
     */
    suspend fun getUpdateInfo(fromApi: Boolean): UpdateInformation? {
        // The cached path never touches the network or the restricted-access flag.
        if (!fromApi) return realmManager.getFirst(UpdateInformation::class)

        // currently running app version code
        val currentVersion = getCurrentVersion() ?: return null

        // version code from which restrictions should be imposed
        val thresholdVersion = VersionParser.fromString("2024.231.2")

        // if current version is not above the threshold version, restrictions should not apply
        if (currentVersion <= thresholdVersion) {
            dataManager.setIsRestrictedAccess(false)
            // Clearing stops a later fromApi = false call from returning stale update information.
            dataManager.realmManager.deleteAll(UpdateInformation::class)  // clear any persisted update information
            return null
        }

        // An API failure also leaves the flag and stored information as they were.
        val updateInfo = getUpdateInformation(currentVersion) ?: return null

        // Low through Medium lift the restriction; any other priority keeps the current flag,
        // which is never set to true here.
        when (updateInfo.priority) {
            Priority.Low, Priority.LowMedium,
                Priority.Medium -> dataManager.setIsRestrictedAccess(false)

            else -> {}// Do nothing
        }

        // Stored so a later fromApi = false call returns this record.
        realmManager.save(updateInfo)
        return updateInfo
    }
}
