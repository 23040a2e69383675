/*
 * Gives reflective get and set access to FormType.formID, a nullable boxed Integer.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object FormTypeFormIdProperty : MutablePropertyReference1Impl(
    FormType::class.java, "formID", "getFormID()Ljava/lang/Integer;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as FormType).formID
    }

    /**
     * Null is accepted; a Long value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FormType).formID = value as Int?
    }
}
