package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object HardCardBaseLicensesProperty : MutablePropertyReference1Impl(
    HardCardBase::class.java, "licenses", "getLicenses()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as HardCardBase).licenses
    }

    /**
     * Null throws because the property type is non-nullable; the element type is not checked at
     * runtime.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as HardCardBase).licenses = value as RealmList<HardCardLicense>
    }
}
