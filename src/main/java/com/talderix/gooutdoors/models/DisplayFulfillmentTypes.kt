package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmAny
import io.realm.kotlin.types.RealmList

/**
 * The fulfillment types to display; the configuration gives them as mixed values.
 */
class DisplayFulfillmentTypes : EmbeddedRealmObject {
    var lt: RealmList<RealmAny?> = realmListOf()
}
