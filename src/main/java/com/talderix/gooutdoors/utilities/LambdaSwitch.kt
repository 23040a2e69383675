/*
 * Packs many small one-argument functions into one class and picks the behaviour by the kind
 * number given at construction. Some kinds are predicates over filter items, modules, characters
 * or save requests. Some return Unit, one returns a match's end index and one updates a save
 * request. Any kind without its own branch falls to the error branch, which expects a Throwable.
 */
package com.talderix.gooutdoors.utilities

import android.util.Log
import android.util.Pair

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.Module
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.workers.APIWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.FirebaseApp
import tags.FilterItem

import com.talderix.gooutdoors.MainApplication

class LambdaSwitch(private val kind: Int) : (Any) -> Any?{
    override fun invoke(p1: Any): Any? {
        when(kind){
            0 -> {
                // Throws ClassCastException for an argument that is not a FilterItem; items that
                // are not HarvestTags count as not expired.
                val h: Any = p1 as FilterItem
                return if(h is HarvestTag) h.isExpired() else false
            }
            1 -> {
                val h: Any = p1 as FilterItem
                return h is HarvestTag && !h.isInSeason()
            }
            2 -> {
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                return Unit
            }
            5 -> {
                return Unit
            }
            6 -> {
                val m = p1 as Module
                return m.moduleId == ModuleId.CustomerAwardPermits
            }
            7 -> {
                val h = p1 as Char
                return h != '-'
            }
            8 -> {
                val h = p1 as Char
                return h != '-'
            }
            9 -> {
                val l = p1 as MatchResult
                // This is the index of the match's last character, not one past it: a match over
                // 2..4 gives 4.
                return l.range.last
            }
            16 -> {
                return Unit
            }
            17 -> {
                val m = p1 as Module
                MainActivity.defaultIndex
                return m.moduleId == ModuleId.CustomerDraroNex
            }
            18 -> {
                val g = p1 as SaveHarvestRecordRequest
                APIWorker.liveData
                // Counts one more submission attempt on the request itself; the caller gets Unit.
                g.attempt = g.attempt + 1
                return Unit
            }
            19 -> {
                val g = p1 as SaveHarvestRecordRequest
                APIWorker.liveData
                // Returns true when the request is not meant for offline submission, after logging
                // an analytics event that carries the Firebase application ID under the key
                // deviceId.
                if(!g.shouldSubmitOffline()){
                    val appIdentity = FirebaseApp.getInstance()
                    val deviceId = appIdentity.options.applicationId
                    AppUtils.logAnalyticsEvent("harvest_deleted_offline", Pair("deviceId", deviceId))
                    return true
                }
                return false
            }
            20 -> {
                return Unit
            }
            else -> {
                // Every kind without its own branch, such as 10 to 15, lands here, so its argument
                // must be a Throwable or the cast throws.
                val e = p1 as Throwable
                FirebaseCrashlytics.getInstance().recordException(e)
                // Crashlytics always gets the exception; the log line needs an initialized
                // application and logging turned on.
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("OfflineArcGISMapHelper", "Error Upon Offline Map Loading", e)
                }
                return Unit
            }
        }
    }
}
