/*
 * Builds Tealium events whose values are all strings. trackEvent sends a named event carrying the
 * synced customer id list. trackKeyDateSignup sends a fixed KeyDateSignup event carrying each key
 * date preference flag. Both tag the event with an app environment taken from the isTestMode
 * argument and a visitor type taken from the customer's own flag, so the two can differ. Events go
 * through dispatcher, which must be assigned first; while it is null the event is built and then
 * dropped silently. Errors are caught, logged when allowed, and reported to Crashlytics.
 */
package app.analytics

import android.util.Log
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumEvent

class TealiumHelper {
    
    var dispatcher: Tealium? = null
    var syncedIds: String? = null
    
    fun trackEvent(eventName: String, listCustomerId: String, customer: Customer, isTestMode: Boolean) {
        try {
			val dataMap = mutableMapOf<String, String>()
			val appEnvironment = if (isTestMode) "Test" else "Production"
			val visitorType = if (customer.isTestMode) "Test" else "Production"
    
            dataMap["tealium_event"] = eventName
            dataMap["app_environment"] = appEnvironment
            dataMap["synced_customer_ids"] = listCustomerId
            // customer.id must be non-null and convertible with toInt, and the result is written
            // back in plain decimal form. A null id throws NullPointerException, which the catch
            // below records, so no event is sent.
            dataMap["customerId"] = customer.id!!.toInt().toString()
            dataMap["visitor_type"] = visitorType
            dataMap["mobile_event"] = "true"
    
            val trackEvent = TealiumEvent(eventName, dataMap)
    
            dispatcher?.track(trackEvent)
        } catch (e: Exception) {
            val errMsg = "Exception caught: ${e.message}"
			if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
				Log.e("TealiumHelper", errMsg)
			}
			FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    
    fun trackKeyDateSignup(primaryUser: Customer, prefs: KeyDatePreferences, isTestMode: Boolean) {
        try {
            val dataMap = mutableMapOf<String, String>()
            val appEnvironment = if (isTestMode) "Test" else "Production"
            val visitorType = if (primaryUser.isTestMode) "Test" else "Production"
            
            dataMap["tealium_event"] = "KeyDateSignup"
            dataMap["app_environment"] = appEnvironment
            dataMap["customerId"] = primaryUser.id!!.toInt().toString()
            dataMap["visitor_type"] = visitorType
            
            // The data map holds only strings, so each flag becomes the text "true" or "false".
            dataMap["isResident"] = (prefs.isResident).toString()
            dataMap["isBigGame"] = (prefs.isBigGame).toString()
            dataMap["isSmallGame"] = (prefs.isSmallGame).toString()
            dataMap["isPaddlefish"] = (prefs.isPaddlefish).toString()
            dataMap["isParkReservationOpenings"] = (prefs.isParkReservationOpenings).toString()
            dataMap["isWaterfowl"] = (prefs.isWaterfowl).toString()
            dataMap["isFurbearer"] = (prefs.isFurbearer).toString()
            
            dataMap["mobile_event"] = "true"
            
            val trackEvent = TealiumEvent("KeyDateSignup", dataMap)
            
            dispatcher?.track(trackEvent)
        } catch (e: Exception) {
            val errMsg = "Exception caught: ${e.message}"
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("TealiumHelper", errMsg)
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
