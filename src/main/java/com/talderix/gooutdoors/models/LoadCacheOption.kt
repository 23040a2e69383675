package com.talderix.gooutdoors.models

import android.webkit.WebSettings
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A web page's cache mode from the configuration: option is one of the WebSettings LOAD_* values.
 */
class LoadCacheOption : EmbeddedRealmObject {
    var option: Int = WebSettings.LOAD_DEFAULT
}
