/*
 * Gives reflective get and set access to SaveWMAEventRequest.formResponse, a RealmDictionary of
 * String, casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmDictionary
import kotlin.jvm.internal.MutablePropertyReference1Impl

object SaveWMAEventRequestFormResponseProperty : MutablePropertyReference1Impl(
    SaveWMAEventRequest::class.java, "formResponse", "getFormResponse()Lio/realm/kotlin/types/RealmDictionary;", 0
) {
    override fun get(receiver: Any?): Any? =
        (receiver as SaveWMAEventRequest).formResponse

    /**
     * Null throws; value types inside are unchecked.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SaveWMAEventRequest).formResponse = value as RealmDictionary<String>
    }
}
