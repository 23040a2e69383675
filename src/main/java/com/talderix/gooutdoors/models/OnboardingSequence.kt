package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * One onboarding sequence: its pages, how many times it is shown (repeats) and whether the user
 * may mark it completed.
 */
class OnboardingSequence : EmbeddedRealmObject {
    var id: String = ""
    var repeats: Int = 1
    var allowCompletion: Boolean = false
    var pages: RealmList<OnboardingPage> = realmListOf()
}
