package com.talderix.gooutdoors.models

import android.os.Parcelable
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.parcelize.Parcelize

/**
 * One entry of a list page; redirect names the page it opens.
 */
@Parcelize
class ListItem(
    var label: String? = null,
    var description: String? = null,
    var icon: String? = null,
    var redirect: String? = null,
    var notificationRule: NotificationRule? = null,
    var onboardSequence: OnboardSequence? = null,
    var visibilityRule: VisibilityRule? = null
) : EmbeddedRealmObject, Parcelable {
    /** Realm needs a zero-argument constructor. */
    constructor() : this(null, null, null, null, null, null, null)

    fun shouldOnboardShow(dataManager: AppDataManager): Boolean = onboardSequence.shouldShow(dataManager)

    override fun toString(): String = label ?: ""
}
