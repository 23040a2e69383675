/*
 * Gets and sets the non-null allowCompletion flag on a given OnboardingSequence.
 */
package com.talderix.gooutdoors.models

object OnboardingAllowCompletionProperty {
    fun get(target: OnboardingSequence): Boolean = target.allowCompletion

    fun set(target: OnboardingSequence, value: Boolean) {
        target.allowCompletion = value
    }
}
