/*
 * Picks the app configuration from an online fetch, then from a stored earlier online copy, then
 * from a JSON asset bundled with the app. The companion's asset reader also supplies the bird
 * trail data, and it returns null on any failure after reporting it. Online and asset configs are
 * saved through the Realm manager, but a reused stored copy is not saved again.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.BirdTrailData
import com.talderix.gooutdoors.utilities.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import com.talderix.gooutdoors.MainApplication

class ConfigService(context: Context) : BaseService(context) {
  companion object {
    private val tag = "ConfigService"

    /**
     * Reads the asset as UTF-8 text and parses it into the given class with the shared Gson. Any
     * exception, including a missing file, is logged and yields null.
     */
    private fun <T : Any> getObjectFromAssets(context: Context, fileName: String, kClass: KClass<T>): T? {
      val gson = ApiClientFactory.gson

      try {
        val inputStream = context.assets.open(fileName)
        val size = inputStream.available()

        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()

        val jsonString = String(buffer, Charsets.UTF_8)

        return gson.fromJson(jsonString, kClass.java)
      } catch (e: Exception) {
        val message = e.toString()
        // Logging happens only once the application instance exists and its data manager allows
        // it, but the exception is always recorded to Crashlytics.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
          Log.e(tag, message)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        return null
      }
    }

    /**
     * Never returns null: a missing or unparsable config file falls back to a default-constructed
     * AppConfig.
     */
    fun getLocalConfigString(context: Context) : AppConfig {
      val filename = context.getString(R.string.config_filename)
      val config = getObjectFromAssets(context, filename, AppConfig::class)
      val message = "getLocalConfigString is ${if (config != null) "located" else "not found"}"
      if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
        Log.i(tag, message)
      }

      return config ?: AppConfig()
    }
  }

  @Inject
  lateinit var realmManager: RealmManager

  @Inject
  lateinit var dataManager: AppDataManager

  @Inject
  lateinit var rackspaceService: RackspaceService

  fun getBirdTrailData() : BirdTrailData? {
    return getObjectFromAssets(context, "birdTrails.json", BirdTrailData::class)
  }

  /**
   * Runs on the IO dispatcher. When attemptOnlineRequest is false, the remote fetch is skipped and
   * the stored and asset fallbacks decide the result.
   */
  suspend fun getConfig(testMode: Boolean = false, attemptOnlineRequest: Boolean = true): AppConfig {
    return withContext(Dispatchers.IO) {
      var error: Exception? = null
      try {
        if (attemptOnlineRequest) {
          val configFromOnline = rackspaceService.getConfig(testMode)
          if (configFromOnline != null) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
              Log.i(tag, "configFromOnline saved")
            }

            realmManager.save(configFromOnline)
            // The check runs before the next line overwrites the stored previous version, so the
            // flag tells whether this launch differs from the last recorded version.
            dataManager.setHasUpdateOccurredLastLaunch(!VersionChecker.isSameAsPreviousVersion(dataManager))
            dataManager.setPreviousVersionNumber("2024.231.2")

            AppUtils.logAnalyticsEvent("system_config_loaded", Pair("success", "success"))

            return@withContext configFromOnline
          }
        }

        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
          Log.i(tag, "getConfig online failed")
        }
        // A stored online config is reused only when the version is unchanged and the stored copy
        // is not empty.
        if (VersionChecker.isSameAsPreviousVersion(dataManager) && !dataManager.getConfigFromOnline().isEmpty(dataManager)) {
          if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i(tag, "getConfig from previous Online")
          }

          return@withContext dataManager.getConfigFromOnline()
        }

        dataManager.getConfigFromOnline().config
      } catch (e: Exception) {
        error = e
      }

      // The error is logged and recorded, and control then falls through to the bundled asset
      // config, just as after a normal miss.
      if (error != null) {
        val message = "Exception caught on getConfig: ${error.message}"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
          Log.e(tag, message)
        }
        FirebaseCrashlytics.getInstance().recordException(error)
      }

      val config = getLocalConfigString(context)
      realmManager.save(config)

      return@withContext config
    }
  }

  /**
   * Counts as authenticated whenever the remote service returns a non-null token.
   */
  suspend fun isRackSpaceAuthenticated(): Boolean {
    val newAuthToken = rackspaceService.getAuthTokenAsync()
    return newAuthToken != null
  }
}
