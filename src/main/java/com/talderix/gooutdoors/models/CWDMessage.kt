/*
 * A CWD message text keyed by messageId, the same id CWDCounty entries carry.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class CWDMessage : EmbeddedRealmObject {
    var messageId: Int? = null
    var message: String? = null
}
