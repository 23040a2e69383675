package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One way to report a violation: its title and the number or address used.
 */
class ContactMethod : EmbeddedRealmObject {
    var title: String? = null
    var data: String? = null
}
