/*
 * Gives reflective get and set access to the nullable String licenseNumber on HarvestTag.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object HarvestTagLicenseNumberProperty : MutablePropertyReference1Impl(
    HarvestTag::class.java, "licenseNumber", "getLicenseNumber()Ljava/lang/String;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as HarvestTag).licenseNumber
    }

    /**
     * Null is accepted; a non-String value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as HarvestTag).licenseNumber = value as String?
    }
}
