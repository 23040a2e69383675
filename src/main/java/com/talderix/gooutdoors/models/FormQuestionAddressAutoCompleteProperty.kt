/*
 * Reflective handle on FormQuestion.addressAutoComplete, whose JVM getter signature returns a
 * boolean; get and set cast the receiver to FormQuestion.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormQuestionAddressAutoCompleteProperty : MutablePropertyReference1Impl(FormQuestion::class.java, "addressAutoComplete",
    "getAddressAutoComplete()Z", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as FormQuestion).addressAutoComplete

    /**
     * A null or non-Boolean value throws.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as FormQuestion).addressAutoComplete = value as Boolean
    }
}
