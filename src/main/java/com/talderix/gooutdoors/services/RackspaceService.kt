/*
 * Fetches the app config file from Rackspace cloud storage. getConfig builds a path from the
 * version identifier resource, the test mode and a versioned JSON file name. It then gets an auth
 * token and asks the config interface for that path. The token is cached in rackspaceToken and
 * reused by later calls. getConfig and both network helpers turn exceptions into null after
 * logging them and recording them to Crashlytics. dataManager and apiService must be assigned
 * before any of these calls.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.RackspaceAuthRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import com.talderix.gooutdoors.MainApplication

class RackspaceService(context: Context) : BaseService(context) {
    private val tag = "RackspaceService"
    /**
     * Must be assigned before getAuthTokenAsync; reading it unset throws, and that method's
     * general catch turns the error into null.
     */
    lateinit var dataManager: AppDataManager
    lateinit var apiService: ApiClientFactory
    /**
     * Work runs on the IO dispatcher; cancelRackspaceServiceCoroutines cancels this scope's job,
     * after which coroutines launched in it do not run.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the token after the first successful auth; null or empty means there is none yet, so
     * getAuthTokenAsync requests it again.
     */
    private var rackspaceToken:String? = null

    fun cancelRackspaceServiceCoroutines(){
        val coroutineContext = coroutineScope.coroutineContext
        coroutineContext.cancel()
    }

    /**
     * Returns the cached token, or requests one with the stored API key credential when none is
     * cached; a null interface or a null response leaves the token null.
     */
    suspend fun getAuthTokenAsync(): String? {
        return try { if (rackspaceToken.isNullOrEmpty()) {
            val interf = apiService.createRackspaceAuthInterface()
            if (interf == null) { rackspaceToken = null } else {
                val creds = dataManager.rackspaceApiKeyCredential()
                val req = RackspaceAuthRequest.getRequest(creds)
                rackspaceToken = interf.getAuthentication(req)?.tokenID
            }
        }
            rackspaceToken }
        catch (ce: CancellationException) {
            // The isInitialized check comes first because the logging gate needs the application
            // instance.
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(
                    tag, "getAuthToken coroutine cancelled."
                )
            }
            null
        } catch (e: Exception) {
            val message = "Exception caught on getAuthorizationToken: \n${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e(
                    tag, message
                )
            }
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    private suspend fun getRackspaceConfigAsync(token:String, configUrl:String): AppConfig? {
        // A null config interface yields null without making any request.
        return try { apiService.createRackspaceConfigInterface()?.getUpdatedConfig(token, configUrl) }
        catch (ce: CancellationException) {
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) { Log.e(tag, "getRackspaceConfig coroutine cancelled.") }
            null
        } catch (e: Exception) {
            val message = "Exception caught on getRackspaceConfig: \n${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) { Log.e(tag, message) }
            FirebaseCrashlytics.getInstance().recordException(e)
            null }
    }

    private fun getTestModeString(testMode:Boolean): String = if (testMode) "Test" else "Prod"

    /**
     * Example: the parts 2024, 231 and 2 with test mode off give
     * <version_identifier_name>_2024_231_2_Prod.json; a first part of 0 would leave the third part
     * out of the name.
     */
    private fun getJsonFileName(testMode:Boolean):String { return try { val parts = "2024.231.2".split(".").toMutableList()
        var jsonFileName = ""
        if (parts.first() == "0") { jsonFileName = "${context.getString(R.string.version_identifier_name)}_${parts[0]}_${parts[1]}_${getTestModeString(testMode)}.json" }
        else { jsonFileName = "${context.getString(R.string.version_identifier_name)}_${parts[0]}_${parts[1]}_${parts[2]}_${getTestModeString(testMode)}.json" }
        jsonFileName
    } catch (e:Exception) { "".also { val message = "Exception Caught on getJsonFileName(): ${e.message}"
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.e(tag, message) }
        FirebaseCrashlytics.getInstance().recordException(e) } }
    }

    suspend fun getConfig(isTestMode:Boolean = false): AppConfig? = withContext(Dispatchers.IO) { try { val rsPath = "v1/MossoCloudFS_ACCOUNT_ID/ConfigFilesNative/" // under the config store host of createRackspaceConfigInterface
        val mode = getTestModeString(isTestMode)
        val jsonFileName = getJsonFileName(isTestMode)
        // Example in test mode:
        // v1/MossoCloudFS_ACCOUNT_ID/ConfigFilesNative/<identifier>/Test/<identifier>_2024_231_2_Test.json.
        val configUrl = "$rsPath${context.getString(R.string.version_identifier_name)}/$mode/${jsonFileName}"
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.i(tag, "BEFORE AUTH") }
        // Only a null token triggers auth here; getAuthTokenAsync itself also requests a new token
        // when the cached one is empty.
        if (rackspaceToken == null) { rackspaceToken = getAuthTokenAsync() }
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.i(tag, "AFTER AUTH") }
        // Without a token, no config request is made.
        if (rackspaceToken.isNullOrEmpty()) { return@withContext null }
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.i(tag, "BEFORE CONFIG") }
        // The non-null assertion holds because the check above has already returned on a null
        // token.
        val rsConfig = getRackspaceConfigAsync(rackspaceToken!!, configUrl)
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.i(tag, "AFTER CONFIG") }
        return@withContext rsConfig
    } catch (e:Exception) { val message = "Exception caught on getConfig(): ${e.message}"
        if(MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()){ Log.e(tag, message) }
        FirebaseCrashlytics.getInstance().recordException(e)
        return@withContext null } }
}
