package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One choice of the pre-report filter; pageId names the page it opens.
 */
class FilterOption : EmbeddedRealmObject {
    var title: String? = null
    var pageId: String? = null
}
