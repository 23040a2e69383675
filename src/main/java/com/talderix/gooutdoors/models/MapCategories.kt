package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * A category of portal maps; its id is also its title on screen.
 */
class MapCategories : EmbeddedRealmObject {
    var id: String = ""
    var portalItems: RealmList<PortalItems> = realmListOf()
}
