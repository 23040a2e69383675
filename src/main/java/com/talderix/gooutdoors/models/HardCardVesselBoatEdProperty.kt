/*
 * Reflective handle on HardCardVessel.boatEd, read and written through get and set after casting
 * the untyped receiver.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HardCardVesselBoatEdProperty : MutablePropertyReference1Impl(HardCardVessel::class.java, "boatEd",
    "getBoatEd()Ljava/lang/String;", 0) {
    public override operator fun get(receiver: Any?): Any? = (receiver as HardCardVessel).boatEd

    /**
     * Null is accepted; only a non-String value throws.
     */
    public override operator fun set(receiver: Any?, `value`: Any?) {
        (receiver as HardCardVessel).boatEd = value as String?
    }
}
