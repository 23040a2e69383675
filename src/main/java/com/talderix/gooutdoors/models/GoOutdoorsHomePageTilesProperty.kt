/*
 * Gives reflective get and set access to GoOutdoorsHomePage.tiles, a RealmList of Tile, casting
 * the untyped receiver in both methods.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

object GoOutdoorsHomePageTilesProperty : MutablePropertyReference1Impl(
    GoOutdoorsHomePage::class.java, "tiles", "getTiles()Lio/realm/kotlin/types/RealmList;", 0
) {

    override fun get(receiver: Any?): Any? {
        return (receiver as GoOutdoorsHomePage).tiles
    }

    /**
     * Null throws; elements are unchecked.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoOutdoorsHomePage).tiles = value as RealmList<Tile>
    }
}
