package com.talderix.gooutdoors.models

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList

/**
 * The configuration's onboarding block.
 */
class Onboarding : EmbeddedRealmObject {
    var sequences: RealmList<OnboardingSequence> = realmListOf()

    /** The sequences as spinner values, text and value both the sequence id. */
    val sequencesAsCodeTableValues: List<CodeTableValue>?
        get() = sequences.map { CodeTableValue(it.id, it.id) }.ifEmpty { null }
}
