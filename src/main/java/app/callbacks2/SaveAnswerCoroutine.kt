/*
 * Passes the given LocationInfo straight to fetchLocation, with no delay.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.LocationInfo

internal suspend fun saveAnswerCoroutine(owner: MapViewHolder, answer: LocationInfo) {
    owner.fetchLocation(answer)
}
