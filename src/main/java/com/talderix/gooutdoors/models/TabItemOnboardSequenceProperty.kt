/*
 * Gives reflective get and set access to TabItem.onboardSequence, a nullable OnboardSequence,
 * casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object TabItemOnboardSequenceProperty : MutablePropertyReference1Impl(
    TabItem::class.java, "onboardSequence",
    "getOnboardSequence()Lcom/talderix/gooutdoors/models/OnboardSequence;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as TabItem).onboardSequence
    }

    /**
     * Null is accepted; any other type throws.
     */
    override fun set(
        receiver: Any?,
        value: Any?
    ) {
        (receiver as TabItem).onboardSequence = value as OnboardSequence?
    }
}
