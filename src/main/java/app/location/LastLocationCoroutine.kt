/*
 * Reapplies the view model's cached lastLocation; does nothing when it is null.
 */
package app.location

suspend fun SolarLunarPageFragment.lastLocationCoroutine() {
    val location = viewModel.lastLocation
    if (location != null) {
        updateFromLocation(location)
    }
}
