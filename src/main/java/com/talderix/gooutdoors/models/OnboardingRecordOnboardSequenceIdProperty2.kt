/*
 * Gives reflective get and set access to OnboardingRecord.onboardSequenceId, a nullable String,
 * casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object OnboardingRecordOnboardSequenceIdProperty2 : MutablePropertyReference1Impl(
    OnboardingRecord::class.java, "onboardSequenceId", "getOnboardSequenceId()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as OnboardingRecord).onboardSequenceId
    }

    /**
     * Null is accepted; non-Strings throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OnboardingRecord).onboardSequenceId = value as String?
    }
}
