package com.talderix.gooutdoors.models

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * What the user has seen of one onboarding sequence: the showings left, when it was last shown
 * and whether it was completed.
 */
class OnboardingRecord : RealmObject {
    @PrimaryKey
    var onboardSequenceId: String? = null
    var typeBacking: Int = 0
    var repeatsLeft: Int = 0
    var lastShownOnboarding: RealmInstant? = null
    var completed: Boolean = false

    /** Counts one showing. */
    fun onboardingShown() {
        lastShownOnboarding = RealmInstant.now()
        if (repeatsLeft > 0) repeatsLeft--
    }

    fun onBoardingCompleted() {
        completed = true
    }

    /** True while the sequence is not completed and showings are left. */
    fun shouldShow(): Boolean = !completed && repeatsLeft > 0
}
