/*
 * Gives reflective get and set access to FormQuestion.addressVerification, a non-null Boolean per
 * its getter signature.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormQuestionAddressVerificationProperty : MutablePropertyReference1Impl(
    FormQuestion::class.java, "addressVerification", "getAddressVerification()Z", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FormQuestion).addressVerification
    }

    /**
     * Only a boxed Boolean passes; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FormQuestion).addressVerification = value as Boolean
    }
}
