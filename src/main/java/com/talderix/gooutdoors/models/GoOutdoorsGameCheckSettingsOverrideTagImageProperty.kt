/*
 * Gives reflective get and set access to the Boolean overrideTagImage on
 * GoOutdoorsGameCheckSettings, casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object GoOutdoorsGameCheckSettingsOverrideTagImageProperty : MutablePropertyReference1Impl(
    GoOutdoorsGameCheckSettings::class.java, "overrideTagImage", "getOverrideTagImage()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as GoOutdoorsGameCheckSettings).overrideTagImage
    }

    /**
     * Null or a non-Boolean throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoOutdoorsGameCheckSettings).overrideTagImage = value as Boolean
    }
}
