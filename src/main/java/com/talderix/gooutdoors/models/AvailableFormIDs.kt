package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The last fetched form ids; one record only.
 */
class AvailableFormIDs : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var formIDs: RealmList<Int> = realmListOf()
}
