package com.talderix.gooutdoors.services

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import runtime.AppRuntime

private suspend fun OfflineWmaSyncService.syncAllCustomersWma(scope: CoroutineScope): Any {
  try {
    val jobList = mutableListOf<Deferred<Any?>>()
    dataManager.customers.customerList.let { customers ->
      customers.forEach { customer ->
        val job = scope.async {
          customerWmaSync(customer)
        }

        jobList.add(job)
      }
    }

    return jobList.awaitAll()
  } catch (e: Exception) {
    val message = "Error Upon Sync of All Customer WMA Events\n${e.message}"
    if (AppRuntime.isInitialized() && AppDataManager(AppRuntime.getAppContext()).shouldLogData()) {
      Log.e(tag, message)
    }
    FirebaseCrashlytics.getInstance().recordException(e)
    return Unit
  }
}
