package app.analytics

import K2.F_2
import android.content.Context
import android.util.Log
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.AppUtils
import org.json.JSONObject

class BrazeTracker(private val context: Context) {
	
	lateinit var tealiumHelper: TealiumHelper
	
	/**
	 * Failures never reach the caller. They are logged only when data logging is on, but
	 * Crashlytics always receives them.
	 */
	fun trackEvent(eventName: String?, parameters: Map<String, Any?>) {
		try {
			val pushMgr = F_2.m.k(context)
			pushMgr.j(
				eventName, T2.b_2().also {
					it.b = JSONObject()
					// Overwrites the empty object just set. The parameters pass through
					// AppUtils.toJsonMap first.
					it.b = JSONObject(AppUtils.toJsonMap(parameters)).also {
						T2.b_2.a(it, true)
					}
				})
		} catch (e: Exception) {
			val errMsg = "Exception caught on tracking event ${e.message}"
			if (AppUtils.isInitialized() && AppDataManager(AppUtils.getApplication()).shouldLogData()) {
				Log.e("BrazeService", errMsg)
			}
			// Sent to Crashlytics whether or not local logging is enabled.
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
	
	/**
	 * Sends the key date signup to Tealium and stores the same flags as Braze user attributes.
	 */
	fun setUserAttributes(primaryUser: Customer, prefs: KeyDatePreferences, isTestMode: Boolean) {
		try {
			tealiumHelper.trackKeyDateSignup(primaryUser, prefs, isTestMode)
			
			// The Braze user is looked up again for each attribute; when it is null, that
			// attribute is skipped without error.
			F_2.m.k(context).f()?.e("isResident", prefs.isResident)
			F_2.m.k(context).f()?.e("isBigGame", prefs.isBigGame)
			F_2.m.k(context).f()?.e("isSmallGame", prefs.isSmallGame)
			F_2.m.k(context).f()?.e("isPaddlefish", prefs.isPaddlefish)
			F_2.m.k(context).f()?.e("isParkReservationOpenings", prefs.isParkReservationOpenings)
			F_2.m.k(context).f()?.e("isWaterfowl", prefs.isWaterfowl)
			F_2.m.k(context).f()?.e("isFurbearer", prefs.isFurbearer)
		} catch (e: Exception) {
			val errMsg = "Exception caught on tracking event ${e.message}"
			if (AppUtils.isInitialized() && AppDataManager(AppUtils.getApplication()).shouldLogData()) {
				Log.e("BrazeService", errMsg)
			}
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}
}
