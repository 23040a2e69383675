package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Aliases of the latitude and longitude answers in a harvest report.
 */
class LLTags : EmbeddedRealmObject {
    var latitude: String? = null
    var longitude: String? = null
}
