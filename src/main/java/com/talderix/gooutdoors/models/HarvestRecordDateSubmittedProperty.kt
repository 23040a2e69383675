/*
 * Gives reflective get and set access to HarvestRecord.dateSubmitted, a nullable RealmInstant,
 * casting the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

object HarvestRecordDateSubmittedProperty : MutablePropertyReference1Impl(
    HarvestRecord::class.java, "dateSubmitted", "getDateSubmitted()Lio/realm/kotlin/types/RealmInstant;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as HarvestRecord).dateSubmitted
    }

    /**
     * Null is stored as is; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as HarvestRecord).dateSubmitted = value as RealmInstant?
    }
}
