/*
 * Finds one address for a Location's latitude and longitude with the view model's geocoder. Below
 * API 33 the first match is returned, or the view model's fallback when the result is null or
 * empty. On API 33+ a GeocodeResultListener of kind 1 receives the result and posts it to
 * geocodedAddress, so this returns null. Any exception raises showError first, is logged only when
 * logging is allowed, and is recorded in Crashlytics before null is returned.
 */
package app.location

import android.location.Address
import android.location.Location
import android.os.Build
import android.util.Log
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderix.gooutdoors.MainApplication
internal suspend fun reverseGeocodeCoroutine(viewModel: SolarLunarViewModel, location: Location): android.location.Address? {
    try {
        val geocodeListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) GeocodeResultListener(viewModel, 1) else null
        return if (geocodeListener != null) {
            // On API 33+ the result arrives through the listener.
            viewModel.geocoder.getFromLocation(location.latitude, location.longitude, 1, geocodeListener)
            // A null return here does not mean failure; the listener delivers the address later.
            null
        } else {
            viewModel.geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() ?: viewModel.fetchFallbackAddress()
        }
    } catch (e: Exception) {
        // Posted rather than set because callers run this on Dispatchers.IO.
        viewModel.showError.postValue(true)
        if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
            val str = viewModel.logTag
            Log.e(str, "Exception Caught on getting location : ", e)
        }
        FirebaseCrashlytics.getInstance().recordException(e)
        return null
    }
}
