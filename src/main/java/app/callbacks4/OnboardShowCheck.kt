/*
 * Asks the tab item whether onboarding should show, given the activity's data manager.
 */
package app.callbacks4

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.TabItem

suspend fun callbackToShouldOnboardShow(item: TabItem, activity: MainActivity): Boolean {
    val dataManager = activity.dataManager
    return item.shouldOnboardShow(dataManager)
}
