/*
 * Builds a form-category request from the configured category IDs and fetches the matching form
 * IDs through the game-check interface. It returns null when the URL, the IDs or the interface is
 * missing, or when the call throws.
 */
package com.talderix.gooutdoors.services

import android.util.Log

import com.talderix.gooutdoors.models.FormCategoryRequest
import com.talderix.gooutdoors.models.FormIdsResponse
import com.talderix.gooutdoors.MainApplication

suspend fun SyncService.fetchFormIds(): FormIdsResponse? {
    return try {
        val formCategoryRequest = (config?.goOutdoorsGameCheckSettings?.availableFormCategoryIDs)?.let { ids ->
            FormCategoryRequest(ids)
        }
        val url = config?.urls?.getFormIds
        if (url.isNullOrEmpty() || formCategoryRequest == null) return null
        val api = apiService.createGamecheckInterface() ?: return null
        // The configured URL is only checked here; the call relies on the interface's default URL
        api.getFormIDs(request = formCategoryRequest)
    } catch (e: Exception) {
        val message = "Exception caught on getFormIDs: " + e.message
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            // Exceptions are only logged here, never sent to Crashlytics.
            Log.e(tag, message)
        }
        null
    }
}
