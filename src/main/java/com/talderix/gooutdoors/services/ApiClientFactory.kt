/*
 * Builds Retrofit clients for the app's remote services on OkHttp clients whose logging follows
 * the data manager's setting and which may carry an auth header. All public builders except
 * createImageInterface go through createRetrofitInstance, choosing a base URL, an optional token
 * and a timeout, then create the requested interface. Tokens come either from the remote app keys
 * held by the injected data manager or from the caller. The builders that read the base URL from
 * GlobalConfigHolder return null when it yields none. The injected fields and the companion's gson
 * must be assigned before any builder runs, since reading an unset lateinit throws.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Centralized API client creation with logging support
 */
class ApiClientFactory(context: Context) : BaseService(context) {

    /**
     * Shared by all instances, and createRetrofitInstance reads it for every converter, so it must
     * be assigned before the first client is built.
     */
    companion object {
        @Inject
        lateinit var gson: Gson
    }

    /**
     * Supplies the stored auth token, the logging switch and the config-based base URL.
     */
    @Inject
    lateinit var dataManager: AppDataManager

    @Inject
    lateinit var utilities: LicenseUtils

    /** Header name under which the auth token is sent. */
    var authHeaderName: String = "Authorization"

    /**
     * Any null link in the keys, globals and token chain yields null, and callers then get a
     * client with no auth interceptor.
     */
    private fun getAuthToken(): String? {
        return dataManager.getRemoteAppKeys()?.globals?.goOutdoorsAuthToken
    }

    /**
     * The timeout is applied to both connect and read, so passing 2 gives 2 seconds for each. It
     * returns null only when baseUrl is null, and by then the OkHttp client has already been
     * built. Retrofit throws on a malformed base URL or one whose path does not end in "/".
     */
    private fun createRetrofitInstance(
        baseUrl: String?,
        authToken: String? = null,
        connectTimeout: Long = 10
    ): Retrofit? {
        // Create authentication interceptor if token is provided
        val authInterceptor = authToken?.let {
            // The interceptor receives this factory along with the token.
            AuthHeaderInterceptor(this, it)
        }

        // Create logging interceptor
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // The setting is read once per client, so a change affects only clients built
            // afterwards.
            level = if (dataManager.shouldLogData()) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
            // Keep the auth token out of the logs
            redactHeader(authHeaderName)
        }

        // Build OkHttpClient with interceptors
        val client = OkHttpClient.Builder().apply {
            connectTimeout(connectTimeout, TimeUnit.SECONDS)
            readTimeout(connectTimeout, TimeUnit.SECONDS)

            // Auth is an application interceptor, which runs before network interceptors, so the
            // logging interceptor sees the header already attached. That is why the header named
            // by authHeaderName, read when the client is built, is redacted.
            authInterceptor?.let { interceptors().add(it) }

            // Always add logging interceptor last
            networkInterceptors().add(loggingInterceptor)
        }.build()

        return baseUrl?.let {
            Retrofit.Builder().apply {
                client(client)
                baseUrl(it)
                addConverterFactory(GsonConverterFactory.create(gson))
            }.build()
        }
    }

    /**
     * The system property gooutdoors.rackspace.url, when set, sends the identity and config-file
     * calls to another host (the stand-in server on this machine); else the given host is used.
     */
    private fun rackspaceUrl(host: String): String = System.getProperty("gooutdoors.rackspace.url") ?: host

    // Specific API builders
    fun createEbirdConfigInterface(url: String): EbirdConfigApi? {
        // No token is passed, so only logging is attached; the hunting-regulation, key-date and
        // tide builders work the same way.
        return createRetrofitInstance(url)
            ?.create(EbirdConfigApi::class.java)
    }

    fun getCustomerReportClient(baseUrl: String): ReportApi? {
        // The stored token is attached when present, on a caller-supplied URL.
        return createRetrofitInstance(baseUrl, getAuthToken())
            ?.create(ReportApi::class.java)
    }

    fun createGamecheckInterface(): GoOutdoorsApi? {
        // The URL is resolved from the global config on every call, so a missing config or missing
        // urls makes this return null.
        val baseUrl = GlobalConfigHolder.globalConfig
            ?.urls
            ?.getBaseUrl(dataManager)

        return createRetrofitInstance(baseUrl, getAuthToken())
            ?.create(GoOutdoorsApi::class.java)
    }

    fun createHuntingRegulationInterface(baseUrl: String): HuntingDataApi? {
        return createRetrofitInstance(baseUrl)
            ?.create(HuntingDataApi::class.java)
    }

    /**
     * Never null, and it bypasses createRetrofitInstance, so it has no auth header, no logging and
     * Retrofit's default OkHttp client and timeouts.
     */
    fun createImageInterface(baseUrl: String): ReportApi {
        return getImageClient(baseUrl)
            .create(ReportApi::class.java)
    }

    /**
     * Creates LicenseApi interface with the given timeout in seconds (10 by default).
     */
    fun createLicenseInterface(connectTimeout: Long = 10): LicenseApi? {
        // Same URL source as the game-check builder; the award PDF fetch passes 20 here.
        val baseUrl = GlobalConfigHolder.globalConfig
            ?.urls
            ?.getBaseUrl(dataManager)

        return createRetrofitInstance(baseUrl, getAuthToken(), connectTimeout)
            ?.create(LicenseApi::class.java)
    }

    fun createRackspaceAuthInterface(): RackspaceAuthApi? {
        // Identity endpoint without a token, using the default 10 seconds.
        return createRetrofitInstance(rackspaceUrl("https://identity.api.rackspacecloud.com/"))
            ?.create(RackspaceAuthApi::class.java)
    }

    fun createRackspaceConfigInterface(): RackspaceConfigApi? {
        // A 2-second connect and read timeout makes a slow config host fail quickly.
        return createRetrofitInstance(rackspaceUrl("https://storage101.iad3.clouddrive.com/"), connectTimeout = 2)
            ?.create(RackspaceConfigApi::class.java)
    }

    fun createSDInterface(baseUrl: String): KeyDateApi? {
        return createRetrofitInstance(baseUrl)
            ?.create(KeyDateApi::class.java)
    }

    fun createSolarLunarInterface(baseUrl: String, token: String): SolarLunarApi? {
        // The token comes from the caller rather than from the stored app keys.
        return createRetrofitInstance(baseUrl, token)
            ?.create(SolarLunarApi::class.java)
    }

    fun createTideInterface(baseUrl: String): TideDataApi? {
        return createRetrofitInstance(baseUrl)
            ?.create(TideDataApi::class.java)
    }

    /**
     * The default is evaluated on each call, and an explicit null also yields null; the stored
     * token is attached.
     */
    fun createUpdatesInterface(
        baseUrl: String? = GlobalConfigHolder.globalConfig
            ?.urls
            ?.getBaseUrl(dataManager)
    ): UpdatesApi? {
        return createRetrofitInstance(baseUrl, getAuthToken())
            ?.create(UpdatesApi::class.java)
    }

    /**
     * Like the updates builder, plus a caller-chosen timeout applied to connect and read.
     */
    fun createWMAInterface(
        baseUrl: String? = GlobalConfigHolder.globalConfig
            ?.urls
            ?.getBaseUrl(dataManager),
        timeout: Long = 10
    ): WmaEventService? {
        return createRetrofitInstance(baseUrl, getAuthToken(), timeout)
            ?.create(WmaEventService::class.java)
    }

    /**
     * Uses a new Gson instance rather than the shared companion one.
     */
    private fun getImageClient(baseUrl: String): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build()
    }
}
