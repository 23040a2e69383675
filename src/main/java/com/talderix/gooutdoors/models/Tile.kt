package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A home page tile; redirect names the page it opens.
 */
class Tile : EmbeddedRealmObject {
    var image: String? = null
    var label: String? = null
    var redirect: String? = null
    var notificationRule: NotificationRule? = null
    var onboardSequence: OnboardSequence? = null

    fun shouldOnboardShow(dataManager: AppDataManager): Boolean = onboardSequence.shouldShow(dataManager)
}
