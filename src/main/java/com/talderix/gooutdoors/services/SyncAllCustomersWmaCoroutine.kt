/*
 * Starts one WMA sync for each stored customer, all running at once in the caller's scope, and
 * waits for every one of them to finish.
 */
package com.talderix.gooutdoors.services

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.talderix.gooutdoors.MainApplication
private suspend fun OfflineWmaSyncService.syncAllCustomersWma(scope: CoroutineScope): Any {
  try {
    val jobList = mutableListOf<Deferred<Any?>>()
    dataManager.getCustomers().customerList.let { customers ->
      customers.forEach { customer ->
        val job = scope.async {
          syncCustomerWma(customer.id)
        }

        jobList.add(job)
      }
    }

    // On success this returns the list of per-customer results. awaitAll rethrows the first
    // failure, which the catch turns into Unit after logging it.
    return jobList.awaitAll()
  } catch (e: Exception) {
    val message = "Error Upon Sync of All Customer WMA Events\n${e.message}"
    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
      Log.e(tag, message)
    }
    FirebaseCrashlytics.getInstance().recordException(e)
    return Unit
  }
}
