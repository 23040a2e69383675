/*
 * Gives reflective get and set access to Vessel.expiration, a nullable RealmInstant, casting the
 * untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

object VesselExpirationProperty : MutablePropertyReference1Impl(
    Vessel::class.java, "expiration", "getExpiration()Lio/realm/kotlin/types/RealmInstant;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as Vessel).expiration
    }

    /**
     * Null is accepted; other types throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Vessel).expiration = value as RealmInstant?
    }
}
