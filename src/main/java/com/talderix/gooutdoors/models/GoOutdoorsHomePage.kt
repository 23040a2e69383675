/*
 * Embedded holder of the home page's ordered tile list, empty until the configuration supplies
 * tiles.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The home page's tiles.
 */
class GoOutdoorsHomePage : EmbeddedRealmObject {
    var tiles: RealmList<Tile> = realmListOf()
}
