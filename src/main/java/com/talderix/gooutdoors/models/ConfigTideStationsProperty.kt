/*
 * Lets callers read and write Config.tideStations through a property reference object, casting the
 * untyped receiver to Config in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object ConfigTideStationsProperty : MutablePropertyReference1Impl(
    Config::class.java, "tideStations", "getTideStations()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as Config).tideStations
    }

    /**
     * Null throws at the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Config).tideStations = value as RealmList<MapPin>
    }
}
