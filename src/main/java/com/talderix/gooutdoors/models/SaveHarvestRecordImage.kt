package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * An image answer of a harvest report: the file it came from and its Base64 data.
 */
class SaveHarvestRecordImage : EmbeddedRealmObject {
    var mimeType: String? = null
    var data: String? = null
    var imageFilePath: String? = null

    val isEmpty: Boolean
        get() = data.isNullOrEmpty() && imageFilePath.isNullOrEmpty()
}
