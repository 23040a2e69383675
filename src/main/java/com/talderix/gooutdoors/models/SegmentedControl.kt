/*
 * Embedded switches for two extra licence-screen segments, hunts and day passes; either may be
 * null.
 */
package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The licence screen's extra segments.
 */
class SegmentedControl : EmbeddedRealmObject {
    var hunts: SegmentedControlSettings? = null
    var dayPasses: SegmentedControlSettings? = null
}
