/*
 * Applies the given Location to the fragment through updateFromLocation.
 */
package app.location

import android.location.Location

suspend fun SolarLunarPageFragment.saveLocationCoroutine(location: Location) {
    updateFromLocation(location)
}
