/*
 * Loads solar and lunar data for a date and position. It splits the configured URL into a base and
 * an endpoint and calls a client built with the remote API key. apiService and dataManager are
 * lateinit and must be assigned before config or the fetch is used. Missing pieces give null;
 * exceptions are logged when allowed, sent to Crashlytics, and give null.
 */
package com.talderix.gooutdoors.services

import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.SolarLunarResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication

class SolarLunarService(context: Context) : BaseService(context) {

    lateinit var apiService: ApiClientFactory
    lateinit var dataManager: AppDataManager

    val config: Config?
        get() = dataManager.getConfigFromOnline().config

    suspend fun getSolarLunarDataAsync(
        year: String,
        latitude: String,
        longitude: String,
        month: String,
        day: String,
        transit: String
    ): SolarLunarResponse? {
        return try {
            val url = config?.urls?.solarLunar
            val apiKey = dataManager.getRemoteAppKeys()?.globals?.solarLunarKey

            // The configured URL holds the base URL and the endpoint path, split at ".com/"
            val baseUrlAndEndpoint = url?.split(".com/")
            val baseUrl = baseUrlAndEndpoint?.get(0)
            val endpoint = baseUrlAndEndpoint?.get(1)

            if (baseUrl != null && apiKey != null && endpoint != null) {
                // The separator is appended again because split removed it.
                val apiClient = apiService.createSolarLunarInterface(baseUrl + ".com/", apiKey)
                apiClient?.getSolarLunarData(endpoint, year, month, day, latitude, longitude, "31")
            } else {
                null
            }
        } catch (e: Exception) {
            val error = "Exception Caught: ${e.message}"

            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("SolarLunarService", error)
            }

            FirebaseCrashlytics.getInstance().recordException(e)

            null
        }
    }
}
