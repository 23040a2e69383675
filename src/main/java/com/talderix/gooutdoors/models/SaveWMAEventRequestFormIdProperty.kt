/*
 * Gives reflective get and set access to the Int formId on SaveWMAEventRequest.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object SaveWMAEventRequestFormIdProperty : MutablePropertyReference1Impl(
    SaveWMAEventRequest::class.java, "formId", "getFormId()I", 0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as SaveWMAEventRequest).formId

    /**
     * Any Number is narrowed, so 9L becomes 9.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SaveWMAEventRequest).formId = (value as Number).toInt()
    }
}
