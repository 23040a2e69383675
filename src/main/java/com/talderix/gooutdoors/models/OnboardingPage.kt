package com.talderix.gooutdoors.models

import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * One page of an onboarding sequence.
 */
class OnboardingPage : EmbeddedRealmObject {
    var title: String? = null
    var description: String? = null
    var image: String? = null
}
