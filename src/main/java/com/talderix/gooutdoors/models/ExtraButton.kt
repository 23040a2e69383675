package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The optional extra button of the harvest report screen; redirect names the page it opens.
 */
class ExtraButton : EmbeddedRealmObject {
    var title: String? = null
    var showButton: Boolean = false
    var redirect: String? = null
}
