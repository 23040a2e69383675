/*
 * Embedded on/off flag for one segment, off by default.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

class SegmentedControlSettings : EmbeddedRealmObject {
    var enabled: Boolean = false
}
