/*
 * Syncs the WMA events for one customer and stores them through the data manager.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication
internal suspend fun OfflineWmaSyncService.syncCustomerWma(customerId: Int?): Unit? {
  try {
    // A null id becomes an exception here, so it is logged and reported below and the function
    // returns Unit.
    val entityId = customerId ?: throw RuntimeException("CustomerID is Null")
    syncCustomerWMA(entityId).let { result ->
      when (result) {
        null -> {
          return null
        }
        else -> {
          // Returns null when the sync result or its event list is null, so only a skipped store
          // yields null.
          val wmaEvents = result.second ?: return null
          dataManager.addOrUpdateCustomerWMAEvents(wmaEvents, entityId)
        }
      }
    }

    return Unit
  } catch (e: Exception) {
    val message = "Error Upon Sync of Customer WMA Events\n${e.message}"
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
      Log.e(tag, message)
    }
    FirebaseCrashlytics.getInstance().recordException(e)
    return Unit
  }
}
