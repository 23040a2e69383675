/*
 * Looks up one address for a place name with the view model's geocoder. Below API 33 the first
 * match is returned, or the view model's fallback when the result is null or empty. On API 33+ a
 * GeocodeResultListener receives the result and posts it, so the function returns null. Exceptions
 * are logged when logging is allowed, sent to Crashlytics and raise the showError flag.
 */
package app.location

import android.location.Address
import android.os.Build
import android.util.Log
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication
internal suspend fun forwardGeocodeCoroutine(viewModel: SolarLunarViewModel, locationName: String): android.location.Address? {
    try {
        val geocodeListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) GeocodeResultListener(viewModel, 0) else null
        return if (geocodeListener != null) {
            // On API 33+ the result arrives through the listener.
            viewModel.geocoder.getFromLocationName(locationName, 1, geocodeListener)
            // On API 33+ callers always get null here and must watch geocodedAddress for the
            // result.
            null
        } else {
            viewModel.geocoder.getFromLocationName(locationName, 1)?.firstOrNull() ?: viewModel.fetchFallbackAddress()
        }
    } catch (e: Exception) {
        // Logs only when the application instance exists and its data manager permits logging.
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.e(viewModel.logTag, "Exception Caught on getting location : ", e)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        // postValue can be called from a background thread.
        viewModel.showError.postValue(true)
        return null
    }
}
