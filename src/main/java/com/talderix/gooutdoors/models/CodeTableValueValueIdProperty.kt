/*
 * Reflective handle on CodeTableValue.valueId; get and set cast the untyped receiver, so any other
 * receiver type throws.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object CodeTableValueValueIdProperty : MutablePropertyReference1Impl(CodeTableValue::class.java, "valueId", "getValueId()Ljava/lang/String;", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as CodeTableValue).valueId

    /**
     * A null value throws because the cast is to non-null String.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as CodeTableValue).valueId = value as String
    }
}
