/*
 * Gives reflective get and set access to the Boolean discardNotifyEnabled on ResumeSettings,
 * casting the untyped receiver.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object ResumeSettingsDiscardNotifyEnabledProperty : MutablePropertyReference1Impl(
    ResumeSettings::class.java, "discardNotifyEnabled", "getDiscardNotifyEnabled()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ResumeSettings).discardNotifyEnabled
    }

    /**
     * Null or a non-Boolean throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ResumeSettings).discardNotifyEnabled = value as Boolean
    }
}
