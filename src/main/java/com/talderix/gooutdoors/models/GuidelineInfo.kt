package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * The guideline of an [Information] block.
 */
class GuidelineInfo : EmbeddedRealmObject
