/*
 * Gives reflective get and set access to the nullable String id on MapPin.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object MapPinIdProperty : MutablePropertyReference1Impl(
    MapPin::class.java, "id", "getId()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MapPin).id
    }

    /**
     * Null is accepted; non-Strings throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as MapPin).id = value as String?
    }
}
