/*
 * Gives reflective get and set access to the Int typeBacking on OnboardingRecord.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OnboardingRecordTypeBackingProperty : MutablePropertyReference1Impl(
    OnboardingRecord::class.java, "typeBacking", "getTypeBacking()I", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as OnboardingRecord).typeBacking
    }

    /**
     * Any Number is narrowed with toInt, so 4.0 becomes 4.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OnboardingRecord).typeBacking = (value as Number).toInt()
    }
}
