/*
 * After a 100 ms delay, passes fetchLocation the stored answer parsed as LocationInfo JSON, or
 * null when unanswered.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.LocationInfo
import kotlinx.coroutines.delay

internal suspend fun answerParseCoroutine(owner: MapViewHolder, question: FormQuestion) {
    delay(100)
    owner.fetchLocation(question.answer?.let { LocationInfo.fromJson(it) })
}
