/*
 * Gives reflective get and set access to the Int regAppId on HardCardVessel.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HardCardVesselRegAppIdProperty : MutablePropertyReference1Impl(
    HardCardVessel::class.java, "regAppId", "getRegAppId()I", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as HardCardVessel).regAppId
    }

    /**
     * Any Number is accepted and narrowed, so 12L becomes 12.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as HardCardVessel).regAppId = (value as Number).toInt()
    }
}
