/*
 * Adds a location custom attribute when invoked with a session. The key is first checked by a0_2.a
 * against the configured restricted keys, and then the coordinates by Validation.isValidLocation.
 * Only when both pass is the normalized key turned into an attribute for the event sink. A failed
 * check logs a warning and adds nothing, and exceptions are logged too.
 */
package internal.attributes

import bo.app.a0_2
import bo.app.j_2
import support.Logger
import support.Priority
import support.Validation
import user.InvalidCoordinatesMessage
import user.LocationAttributeFailureMessage
import user.UserLogMessages
import user.UserSession

class SetLocationAttribute(
    val attributeKey: String,
    val latitude: Double,
    val longitude: Double
) : (UserSession) -> Unit {
    override fun invoke(session: UserSession) {
        val lat = latitude
        val lng = longitude
        val key = attributeKey
        try {
            if (!a0_2.a(key, session.config.restrictedKeys())) {
                Logger.log(Logger.INSTANCE, session, Priority.W, null, UserLogMessages.invalidKey, 6)
            } else if (!Validation.isValidLocation(lat, lng)) {
                Logger.log(Logger.INSTANCE, session, Priority.W, null, InvalidCoordinatesMessage(lat, lng), 6)
            } else {
                val trimmedKey = Validation.normalizeKey(key)
                // j_2.h.a may return null, and then nothing is added to the sink.
                j_2.h.a(trimmedKey, lat, lng)?.let { attribute ->
                    session.eventSink.add(attribute)
                }
            }
        } catch (e: Exception) {
            Logger.log(Logger.INSTANCE, session, Priority.W, e, LocationAttributeFailureMessage(key, lat, lng), 4)
        }
    }
}
