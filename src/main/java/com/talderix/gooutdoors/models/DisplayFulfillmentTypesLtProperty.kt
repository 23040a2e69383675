/*
 * Gives reflective get and set access to the lt list on DisplayFulfillmentTypes, casting the
 * untyped receiver each time.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object DisplayFulfillmentTypesLtProperty : MutablePropertyReference1Impl(
    DisplayFulfillmentTypes::class.java, "lt", "getLt()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as DisplayFulfillmentTypes).lt
    }

    /**
     * Element types are not checked at runtime; null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as DisplayFulfillmentTypes).lt = value as RealmList<io.realm.kotlin.types.RealmAny?>
    }
}
