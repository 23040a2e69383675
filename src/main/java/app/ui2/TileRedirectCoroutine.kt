/*
 * Decides where a tapped tile leads: a notification rule that applies to the stored data shows its
 * dialog; otherwise onboarding starts when due, and else the tile's redirect page opens by name.
 */
package app.ui2

import app.callbacks2.ActionInvoker
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Tile

suspend fun HomePageFragment.redirectTile(tile: Tile) {
    val rule = tile.notificationRule
    if (rule != null && rule.applyRule(dataManager)) {
        tile.notificationRule?.showDialog(
            activity as MainActivity,
            config,
            ActionInvoker(6, this@redirectTile, tile)
        )
    } else if (tile.shouldOnboardShow(dataManager)) {
        tile.redirect?.let { pageName ->
            (activity as MainActivity).startOnboarding(tile, pageName)
        }
    } else {
        HomePageFragment.openPageByName(this@redirectTile, tile.redirect)
    }
}
