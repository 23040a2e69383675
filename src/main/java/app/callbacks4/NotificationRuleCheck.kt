/*
 * Reports whether a tab item's notification rule applies under the activity's data manager; an
 * item with no rule yields false.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.TabItem

suspend fun callbackToApplyNotificationRule(item: TabItem, activity: MainActivity): Boolean {
    val notificationRule = item.notificationRule ?: return false
    val dataManager = activity.dataManager
    return notificationRule.applyRule(dataManager)
}
