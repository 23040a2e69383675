package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A bottom tab or side menu entry; page names the page it opens. modulePageIdFlag 4 ties the entry
 * to auto renew, 8 to hunt options.
 */
class TabItem : EmbeddedRealmObject {
    var title: String? = null
    var page: String? = null
    var icon: String? = null
    var isHidden: Boolean = false
    var modulePageIdFlag: Int = 0
    var visibilityRule: VisibilityRule? = null
    var notificationRule: NotificationRule? = null
    var onboardSequence: OnboardSequence? = null

    fun shouldOnboardShow(dataManager: AppDataManager): Boolean = onboardSequence.shouldShow(dataManager)

    fun getPageFromConfig(config: Config?): Page? = config?.pages?.firstOrNull { it.name == page }

    /** The page name; the home pager keys its tabs by it. */
    override fun toString(): String = page ?: ""
}
