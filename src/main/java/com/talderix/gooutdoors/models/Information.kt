package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * An information block with its guideline.
 */
class Information : EmbeddedRealmObject {
    var guidelineInfo: GuidelineInfo? = null
}
