/*
 * Gives reflective get and set access to CustomerLicense.hardCardTypeId.
 */
package com.talderix.gooutdoors.models

import kotlin.jvm.internal.MutablePropertyReference1Impl

object CustomerLicenseHardCardTypeIdProperty : MutablePropertyReference1Impl(
    CustomerLicense::class.java, "hardCardTypeId", "getHardCardTypeId()I", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as CustomerLicense).hardCardTypeId
    }

    /**
     * Any Number is narrowed with toInt, so 7L gives 7 and 2.9 gives 2.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as CustomerLicense).hardCardTypeId = (value as Number).toInt()
    }
}
