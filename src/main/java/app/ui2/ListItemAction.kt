package app.ui2

import app.callbacks2.ActionInvoker
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.ListItem
import com.talderix.gooutdoors.models.Page

/**
 * Handles the click action for a list item, performing rule checks or redirecting the user.
 */
suspend fun ListViewFragment.openListItem(
        listItem: ListItem,
        mainActivity: MainActivity,
        page: Page?
) {
        val fragment = this

        // A notification rule that applies takes precedence. Onboarding and page navigation run
        // only when it does not, so each click takes exactly one branch.
        val rule = listItem.notificationRule

        // Check notification rule if exists
        if (rule != null && rule.applyRule(fragment.dataManager)) {
                listItem.notificationRule?.showDialog(mainActivity, fragment.config, ActionInvoker(7, page, mainActivity))
        }
        // Check onboarding rule if exists
        else if (listItem.shouldOnboardShow(fragment.dataManager)) {
                // Onboarding needs a redirect target. Without one, the click does nothing.
                listItem.redirect?.let { redirect ->
                        mainActivity.startOnboarding(listItem, redirect)
                }
        }
        // Default navigation to the next page
        else {
                // A null page means no navigation happens.
                page?.let {
                        mainActivity.changePage(it)

                }
        }
}
