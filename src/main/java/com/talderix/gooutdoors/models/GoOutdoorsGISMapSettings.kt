package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The map screen's categories of portal maps. The category with id "download" lists the maps
 * downloaded for offline use.
 */
class GoOutdoorsGISMapSettings : EmbeddedRealmObject {
    var mapCategories: RealmList<MapCategories> = realmListOf()

    /** True when the category at [position] is the downloaded-maps category. */
    fun isDownloaded(position: Int): Boolean =
        mapCategories.getOrNull(position)?.id.equals("download", true)
}
