/*
 * Handles a callback whose meaning depends on kind. With kind 0 it is the save step that
 * CustomerLoader runs inside a database modify block. With any other kind it takes a tapped
 * category position and routes to one of two places. If the category has a "State Parks" portal
 * item, it opens a MapFragment page for that item. Otherwise it pushes a PortalItemsFragment page
 * for the category.
 */
package app.worker.tasks

import android.os.Bundle
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.CustomerDemographics
import com.talderix.gooutdoors.models.MapCategories
import com.talderix.gooutdoors.models.Page
import app.offline.GoSdMapFragment
import app.offline.PortalItemsFragment
import app.map.MapFragment

// Kind 0 saves demographics on a customer; any other kind opens the map category at the given position.
class ClickActionHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    /**
     * The result is always Unit. The nullable return type exists only to satisfy the (Any?) ->
     * Any? function type.
     */
    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            (value as Customer).saveCustomerDemographics(target as CustomerDemographics)
            return Unit
        }
        // Outside kind 0, target must be a GoSdMapFragment, or the cast throws. A null position
        // makes the whole call do nothing.
        val pos = value as Int?
        val host = target as GoSdMapFragment
        if (pos != null) {
            // The loading flag is cleared before any routing, including the branch that only shows
            // the offline error.
            host.viewModel.isLoading.value = null
            val portalItems = (host.viewModel.items[pos] as MapCategories).portalItems
            if (portalItems != null) {
                // An empty item list skips the network check and goes straight to routing.
                if (portalItems.size > 0) {
                    val type = portalItems[0].title
                    val hasDownload = if (type == null) {
                        false
                    } else {
                        // The match is case-sensitive. For example, "Download Maps" skips the
                        // connectivity check, but "download maps" still requires a network.
                        type.contains("Download", ignoreCase = false)
                    }
                    if (!hasDownload) {
                        val isConnected = host.mainActivity.isNetworkAvailable()
                        if (!isConnected) {
                            host.mainActivity.showErrorDialog(
                                "No internet connection",
                                "Internet connection is required for this feature to work.",
                                false,
                            )
                            return Unit
                        }
                    }
                }
                // The first item whose title equals "State Parks", ignoring case, decides the
                // route.
                val stateParksItem =
                    portalItems.find { it.title.equals("State Parks", ignoreCase = true) }
                if (stateParksItem == null) {
                    // The category id is used as both the fragment's "title" argument and the page
                    // title. The fragment also receives the tapped position.
                    val fragTitle = (host.viewModel.items[pos] as MapCategories).id
                    val fragment = PortalItemsFragment()
                    val args = Bundle()
                    args.putInt("position", pos)
                    args.putString("title", fragTitle)
                    fragment.setArguments(args)
                    val currentPage = Page()
                    currentPage.name = "GoSdPortalItems"
                    currentPage.title = (host.viewModel.items[pos] as MapCategories).id
                    currentPage.pageClass = "GoSdPortalItems"
                    currentPage.type = 2
                    currentPage.backgroundImage = "BackgroundImage"
                    host.mainActivity.changeFragment(fragment, currentPage, true)
                } else {
                    val stateParksTitle = stateParksItem.title
                    // If the State Parks item lacks a title or an itemId, nothing is opened and
                    // the call falls through to return Unit.
                    if (stateParksTitle != null) {
                        val itemId = stateParksItem.itemId
                        if (itemId != null) {
                            val portalPage = Page()
                            portalPage.pageClass = "ArcGISMapPage"
                            portalPage.name = "ArcGISMapPage"
                            portalPage.type = 2
                            portalPage.title = stateParksTitle
                            val activity = host.mainActivity
                            val arcArgs = Bundle()
                            // MapFragment reads the item id from the "itemIDString" argument as a
                            // string.
                            arcArgs.putString("itemIDString", itemId.toString())
                            val mapFragment = MapFragment()
                            mapFragment.setArguments(arcArgs)
                            MainActivity.changePage(activity, portalPage, mapFragment, 4)
                            return Unit
                        }
                    }
                }
            }
        }
        return Unit
    }
}
