/*
 * Loads a form's configuration from the API. It returns null when the config, URL or API interface
 * is missing, or when a call throws. Exceptions are logged and also reported as analytics.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import android.util.Pair
import com.talderix.gooutdoors.MainApplication
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.utilities.AppUtils

internal suspend fun GameCheckService.fetchFormConfiguration(formId: Int): GetFormConfigurationResponse? {
    return try {
        // For formId 12, each "{0}" in the URL template becomes "12".
        val serviceUrl = config?.urls?.getFormConfiguration?.replace("{0}", formId.toString()) ?: return null

        val api = apiService.createGamecheckInterface() ?: return null
        api.getFormConfiguration(serviceUrl)
    } catch (e: Exception) {
        val message = "Exception caught on getFormConfiguration id $formId : ${e.message}"
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(tag, message)
        }

        AppUtils.logAnalyticsEvent(
            "user_getform",
            Pair("FormId", formId),
            Pair("Error", e.toString())
        )

        null
    }
}
