package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * Narrows a harvest form's activity types (code table Events_ActivityTypes) to those offered on
 * the date answered in one of the date questions named by [dateAliases].
 */
class ActivityTypeFiltering : EmbeddedRealmObject {
    @SerializedName("enabled")
    var enabled: Boolean = false

    @SerializedName("dateAliases")
    var dateAliases: RealmList<String> = realmListOf()
}
