package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * Maps a county to its chronic wasting disease zone answer and message.
 */
class CWDCounty : EmbeddedRealmObject {
    var countyCode: String? = null
    var cwdCode: Int? = null
    var messageId: Int? = null
}
