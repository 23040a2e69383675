package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reflective handle for MapPin.longitude; the setter takes a String, and null throws at the
 * cast.
 */
object MapPinLongitudeProperty : MutablePropertyReference1Impl(
    MapPin::class.java, "longitude", "getLongitude()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MapPin).longitude
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapPin).longitude = value as String
    }
}
