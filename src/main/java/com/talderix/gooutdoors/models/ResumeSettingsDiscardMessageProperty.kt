/*
 * Gives reflective get and set access to the nullable String discardMessage on ResumeSettings.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object ResumeSettingsDiscardMessageProperty : MutablePropertyReference1Impl(
    ResumeSettings::class.java, "discardMessage", "getDiscardMessage()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ResumeSettings).discardMessage
    }

    /**
     * Null is accepted; non-Strings throw at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ResumeSettings).discardMessage = value as String?
    }
}
