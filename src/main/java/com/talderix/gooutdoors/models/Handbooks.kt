package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The regulation handbooks block: whether handbooks may be downloaded.
 */
class Handbooks : EmbeddedRealmObject {
    var allowDownload: Boolean = false
    var onlineImageURL: String? = null
    var offlineImageURL: String? = null
}
