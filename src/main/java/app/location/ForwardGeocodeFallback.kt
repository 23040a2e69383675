/*
 * Called when an asynchronous name lookup finds no address; defers to the view model's fallback.
 */
package app.location

internal suspend fun forwardGeocodeFallback(viewModel: SolarLunarViewModel) {
    viewModel.fetchFallbackAddress()
}
