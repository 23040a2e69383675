package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The descriptor string must keep matching the getter's JVM signature, which returns String.
 */
object UpdateLabelsPendingRestrictionMessageProperty : MutablePropertyReference1Impl(
    UpdateLabels::class.java, "pendingRestrictionMessage", "getPendingRestrictionMessage()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as UpdateLabels).pendingRestrictionMessage
    }

    /**
     * Only a String is accepted; null or any other type throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as UpdateLabels).pendingRestrictionMessage = value as String
    }
}
