/*
 * Called when an asynchronous coordinate lookup finds nothing; defers to the view model's
 * fallback.
 */
package app.location

internal suspend fun reverseGeocodeFallback(viewModel: SolarLunarViewModel) {
    viewModel.fetchFallbackAddress()
}
