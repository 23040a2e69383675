/*
 * Sends analytics to Braze. trackEvent logs a custom event whose parameters are converted to a
 * JSONObject. setUserAttributes first forwards the key date signup to the Tealium helper, then
 * writes each preference flag onto the current Braze user. Both methods catch any exception, log
 * it only when the application is initialized and its data manager allows logging, and always
 * report it to Crashlytics.
 */
package app.analytics

import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject
import com.talderix.gooutdoors.MainApplication
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties

class BrazeTracker(private val context: Context) {
	
	/**
	 * Must be assigned before setUserAttributes runs. If it is not, reading it throws and the
	 * catch records the error. No Braze attributes are written in that case, because the Tealium
	 * call comes first.
	 */
	lateinit var tealiumHelper: TealiumHelper
	
	fun trackEvent(eventName: String?, parameters: Map<String, Any?>) {
		try {
			val pushMgr = Braze.getInstance(context)
			pushMgr.logCustomEvent(
				eventName, BrazeProperties(JSONObject(parameters)))
		} catch (e: Exception) {
			val errMsg = "Exception caught on tracking event ${e.message}"
			if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
				Log.e("BrazeService", errMsg)
			}
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
	
	/**
	 * Sends the key date signup to Tealium and stores the same flags as Braze user attributes.
	 */
	fun setUserAttributes(primaryUser: Customer, prefs: KeyDatePreferences, isTestMode: Boolean) {
		try {
			tealiumHelper.trackKeyDateSignup(primaryUser, prefs, isTestMode)
			
			// currentUser may be null, and then each attribute write is skipped without error.
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isResident", prefs.isResident)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isBigGame", prefs.isBigGame)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isSmallGame", prefs.isSmallGame)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isPaddlefish", prefs.isPaddlefish)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isParkReservationOpenings", prefs.isParkReservationOpenings)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isWaterfowl", prefs.isWaterfowl)
			Braze.getInstance(context).currentUser?.setCustomUserAttribute("isFurbearer", prefs.isFurbearer)
		} catch (e: Exception) {
			val errMsg = "Exception caught on tracking event ${e.message}"
			if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
				Log.e("BrazeService", errMsg)
			}
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
}
