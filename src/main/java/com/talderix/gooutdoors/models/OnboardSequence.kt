package com.talderix.gooutdoors.models

import android.os.Parcelable
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * The onboarding sequence a tab, tile or list item shows before it opens; id names an
 * [OnboardingSequence] of the configuration.
 */
@Parcelize
class OnboardSequence(
    var id: String? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null)
}

/**
 * True when the item has a sequence that has not been recorded yet, or whose record still has
 * showings left.
 */
fun OnboardSequence?.shouldShow(dataManager: AppDataManager): Boolean {
    val id = this?.id ?: return false
    return dataManager.getOnBoardingRecordById(id)?.shouldShow() ?: true
}
