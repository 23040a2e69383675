/*
 * Routes clicks from many list rows, dialogs and toolbars through one listener, whose integer
 * action picks a branch in onClick. Each branch casts owner and argument to the pair it expects,
 * so whoever builds the listener must pass matching types, or the hard casts throw
 * ClassCastException. Most branches do one of three things: push the tapped item into a view
 * model's observable value, start a VIEW intent, or open a fragment or dialog through
 * MainActivity. The listener holds no state beyond its three constructor values, so one instance
 * can serve repeated clicks.
 */
package app.ui.adapters

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.SearchView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.sytenix.data.Attachment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.BirdSpecies
import com.talderix.gooutdoors.models.HarvestTag
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.models.Tile
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.other.viewmodels.PDFSearchResultsBottomSheetViewModel
import com.talderix.gooutdoors.utilities.AppUtils

import app.harvest.HarvestTagAdapter
import app.jalroren.JalroRenFragment
import app.exempt.report.HarvestReportFragment
import app.jalroren.JalroRenFragment as HogHistoryFragment
import handlers.FeeHandler as HuntApplicationsAdapter
import app.map.AttachmentsAdapter
import app.map.MapFragment
import com.talderix.gooutdoors.modules.profiles.viewmodels.LicenseViewViewModel as CustomerIdAdapter
import app.pages.HomeTilesAdapter
import app.pages.SideMenuAdapter
import app.pages.SideMenuItemClickListener
import app.search.SearchMatch
import app.customerprofile.LicenseViewFragment
import app.ui2.UpdateDialogFragment
import app.ui2.Compatibility
import app.ui2.PdfViewerFragment
import introscreen.IntroFragment
import introscreen.IntroFragment as PagerFragment
import app.wma.WmaEventAdapter
import app.wma.WmaEventViewHolder
import app.wma.WmaParentEventAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.net.URLDecoder

/** Shared click listener: [action] selects the handler that runs with [owner] and [argument]. */
class DispatchClickListener(
    val action: Int,
    val owner: Any?,
    val argument: Any?
) : View.OnClickListener {
    /**
     * The clicked view is only forwarded, in actions 7 and 13; every other branch ignores it and
     * works only from owner and argument.
     */
    override fun onClick(v: View?) {
        // Any action not listed below, including 17 to 20, falls through to the attachment branch
        // at the end.
        when (action) {
            0 -> {
                val adapter = owner as CustomerSelectListener
                val holder = argument as ItemViewHolder
                // Opens the adapter's baseUrl in whatever app handles VIEW for that URI, started
                // from the row's own context.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(adapter.baseUrl as String)
                intent.flags = 268435456
                holder.binding.root.context.startActivity(intent)
            }
            1 -> {
                val species = owner as BirdSpecies
                val adapter = argument as BirdLinkAdapter
                val intent = Intent("android.intent.action.VIEW")
                val audubonLink = species.audubonLink
                // Example: a species whose audubonLink is null or empty opens adapter.defaultLink
                // instead; any other value is parsed as given.
                if (!audubonLink.isNullOrEmpty()) {
                    intent.data = Uri.parse(species.audubonLink)
                } else {
                    intent.data = Uri.parse(adapter.defaultLink as String)
                }
                intent.flags = 268435456
                adapter.context.startActivity(intent)
            }
            2 -> {
                val fragment = owner as LicenseViewFragment
                val cidAdapter = argument as CustomerIdAdapter
                val activity = fragment.activity as MainActivity
                // The selected index from the view model becomes the cid argument that the history
                // fragment reads.
                val cid = cidAdapter.selectedIndex
                val historyFragment = JalroRenFragment()
                val bundle = Bundle()
                bundle.putInt("cid", cid)
                bundle.putBoolean("isHogHistory", true)
                historyFragment.arguments = bundle
                // Unlike action 4, this passes the real cid, marks the history as hog history and
                // adds no page.
                activity.addFragment(historyFragment, null, true)
            }
            3 -> {
                val adapter = owner as HarvestTagAdapter
                val harvestTag = argument as HarvestTag
                // Setting the value hands the tap to observers of the view model; nothing else
                // happens here.
                adapter.viewModel.tappedHarvestTag.value = harvestTag
            }
            4 -> {
                val fragment = owner as HarvestReportFragment
                val page = argument as Page
                val activity = fragment.activity as MainActivity
                val historyFragment = JalroRenFragment()
                val bundle = Bundle()
                // Harvest-report history always opens with cid 0 and isHogHistory false, and is
                // added together with the given page.
                bundle.putInt("cid", 0)
                bundle.putBoolean("isHogHistory", false)
                historyFragment.arguments = bundle
                activity.addFragment(historyFragment, page, true)
            }
            5 -> {
                val adapter = owner as HomeTilesAdapter
                val tile = argument as Tile
                adapter.viewModel.selectedTile.value = tile
            }
            6 -> {
                // Here the owner's viewModel must be the PDF search results view model, whereas
                // action 0 only reads baseUrl from the same owner type.
                val adapter = owner as CustomerSelectListener
                (adapter.viewModel as PDFSearchResultsBottomSheetViewModel).resultsLoaded.value = argument as SearchMatch
            }
            // Builds a fresh SideMenuItemClickListener on each click and forwards the same view to
            // it.
            7 -> SideMenuItemClickListener(owner as SideMenuAdapter, argument as TabItem).onClick(v)
            8 -> {
                val toolbar = owner as ConstraintLayout
                val fragment = argument as PdfViewerFragment
                // Clears the search text without submitting it, then drops the results and leaves
                // search mode.
                toolbar.findViewById<SearchView>(2131428346).setQuery("", false)
                fragment.searchResults.value = null
                // Safe cast: if the fragment is detached or hosted by another activity, search
                // mode stays unchanged instead of throwing.
                val activity = fragment.activity as? MainActivity
                activity?.setSearchMode(false)
            }
            9 -> {
                val fragment = argument as PdfViewerFragment
                (owner as SearchView).setQuery("", false)
                // resetSearch runs on the IO dispatcher in the fragment's lifecycle scope, so it
                // is cancelled with the fragment; the results below are cleared at once, before it
                // finishes.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.resetSearch()
                }
                fragment.searchResults.value = null
            }
            10 -> {
                val dialog = owner as UpdateDialogFragment
                val button = argument as Button
                // The analytics event is logged before the network check, so it is recorded even
                // when the device is offline.
                AppUtils.logAnalyticsEvent("user_selects_update")
                if ((dialog.activity as MainActivity).isNetworkAvailable()) {
                    // Tries the store app's market URI first.
                    try {
                        dialog.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + button.context?.packageName)
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // When no activity handles market URIs, falls back to the store web page
                        // for the same package name.
                        dialog.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + button.context?.packageName)
                            )
                        )
                    }
                } else {
                    (dialog.activity as MainActivity).showAlert(
                        "No Internet Connection",
                        "Updating the app can only be done when you are connected to the internet. Please connect to the internet and try again.",
                        false
                    )
                }
                // Dismissal runs after either path: the store launch or the offline alert.
                dialog.dismiss()
            }
            11 -> {
                val adapter = owner as HuntApplicationsAdapter
                // Publishes the tapped application to the adapter's view model for its observers.
                adapter.viewModel.selectedHuntApplication.value = argument as HuntApplication
            }
            12 -> {
                val fragment = owner as HogHistoryFragment
                val cid = argument
                // loadHistory runs in a coroutine tied to the fragment's lifecycle; cid is passed
                // through untyped, exactly as received.
                fragment.lifecycleScope.launch {
                    fragment.loadHistory(cid)
                }
            }
            13 -> {
                // The wrapped action listener runs first with the same view, and only then is the
                // bar closed.
                val bar: BaseTransientBottomBar<*> = owner as Snackbar
                (argument as View.OnClickListener).onClick(v)
                // Snackbar's own action click dismisses with DISMISS_EVENT_ACTION through the
                // protected dispatchDismiss; dismiss() is the public way to close it.
                bar.dismiss()
            }
            14 -> {
                val adapter = owner as WmaEventAdapter
                val event = argument as WMAEvent
                adapter.viewModel.selectedEvent.value = event
                // Analytics is logged after the selection is published and is tagged with the
                // event's id.
                AppUtils.logAnalyticsEvent("user_wma_started", Pair("eventId", event.id))
            }
            15 -> {
                val holder = owner as WmaEventViewHolder
                val event = argument as WMAEvent
                val binding = holder.binding
                // Inflated against the holder's parent for layout params but not attached, because
                // the dialog hosts the view.
                val summaryLayout = LayoutInflater.from(binding.root.context).inflate(2131624203, holder.parent, false)
                val summaryView = summaryLayout.findViewById<TextView>(2131428149)
                // LinkMovementMethod lets links in the parsed HTML respond to taps.
                summaryView.movementMethod = LinkMovementMethod.getInstance()
                // The summary is URL-decoded before HTML parsing; for example
                // "%3Cb%3EOpen%3C%2Fb%3E" becomes "<b>Open</b>" and shows in bold. URLDecoder also
                // turns "+" into a space.
                val spanned: Spanned = Html.fromHtml(URLDecoder.decode(event.eventSummary, "UTF-8"), 0)
                summaryView.text = spanned
                // The dialog offers only a Close button, which dismisses it.
                AlertDialog.Builder(binding.root.context)
                    .setNegativeButton("Close") { dialog, _ -> dialog.dismiss() }
                    .setView(summaryLayout)
                    .show()
            }
            16 -> {
                val adapter = owner as WmaParentEventAdapter
                val parentEvent = argument as WMAParentEvent
                // Passes the whole parent event to the view model, which does the map work.
                adapter.viewModel.callGoogleMap(parentEvent)
            }
            21 -> {
                val activity = argument as MainActivity
                // Example: a null owner shows the repository's default hard-card user; an owner of
                // 42 shows user 42.
                val userId = owner as Int?
                activity.showHardCard(userId ?: activity.getRepository().getDefaultHardCardUserID(), 1)
            }
            22 -> {
                val mode = owner as Compatibility
                val activity = argument as MainActivity
                AppUtils.logAnalyticsEvent("update_hamburger_menu_selected")
                val updateDialog = UpdateDialogFragment()
                val bundle = Bundle()
                // The enum's ordinal is stored, so reordering the Compatibility constants changes
                // the value the dialog reads from "mode".
                bundle.putInt("mode", mode.ordinal)
                updateDialog.arguments = bundle
                updateDialog.show(activity.supportFragmentManager, "UpdateAlertDialog")
            }
            23 -> {
                owner as PagerFragment
                val adapter = argument as IntroFragment
                // If the binding, the pager or the overScrollView is null, the click does nothing.
                val overScrollView = adapter.binding?.viewPager?.overScrollView
                if (overScrollView != null) {
                    // Smooth-scroll to the next intro page.
                    val nextItem = overScrollView.currentItem + 1
                    overScrollView.setCurrentItem(nextItem, true)
                }
            }
            24 -> {
                val dialog = owner as Dialog
                val fragment = argument as MapFragment
                // Closes the dialog first, then clears dialogVisible so the view model matches
                // what is on screen.
                dialog.dismiss()
                fragment.viewModel.dialogVisible.value = false
            }
            else -> {
                // Default branch: publishes the tapped attachment to the adapter's view model.
                val adapter = owner as AttachmentsAdapter
                val attachment = argument as Attachment
                adapter.viewModel.selectedAttachment.value = attachment
            }
        }
    }
}
