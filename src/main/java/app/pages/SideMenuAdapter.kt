/*
 * Builds the side menu list from the online config, shows its rows and routes taps on them.
 * buildTabs runs once, when the adapter is created. It copies the config's side items, prepends
 * test tools and update entries, and swaps the ManageAutoRenew entry for a per-user auto renew
 * entry before dropping hidden items. onBindViewHolder gives each row a title, an icon from either
 * a drawable resource or a font glyph, and a resume label on the exempt harvest row.
 * SideMenuItemClickListener closes the menu and opens whatever tab, prompt, page or link matches
 * the item's page.
 */
package app.pages

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.UpdateInformation
import com.talderix.gooutdoors.models.UpdateLabels
import app.ui.adapters.DispatchClickListener
import app.ui2.Compatibility
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.utilities.GlyphDrawable
import com.bumptech.glide.Glide

import databinding.SideMenuItemBinding

import java.util.Locale
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class SideMenuAdapter(
    val configService: AppDataManager,
    val activity: MainActivity,
) : RecyclerView.Adapter<PageViewHolder>() {

    /**
     * Computed once at construction, so later config changes appear only if items is reassigned.
     */
    var items: List<TabItem> = buildTabs()

    fun buildTabs(): List<TabItem> {
        // A null config or side item list leaves items null, so each insert below is skipped and
        // an empty list is returned.
        val items = configService.getConfigFromOnline().config?.sideItems?.toMutableList()

        val a = configService
        if (a.isTestMode() && items != null) {
            // Both extra entries go in at index 0, so when both apply the update entry ends up
            // first and test tools second.
            val item = TabItem()
            item.title = "Test Tools"
            item.page = "TestToolsPage"
            item.icon = activity.getString(R.string.icon_test_tools)
            items.add(0, item)
        }

        // An update stored by the start's check (CheckAppUpdate) is offered first; a tap opens its dialog.
        if (items != null && a.realmManager.getFirst(UpdateInformation::class) != null) {
            val item = TabItem()
            item.title = (a.getConfigFromOnline().config?.generalSettings?.updates?.labels ?: UpdateLabels()).updateBannerTitle
            item.page = "UpdateDialog"
            items.add(0, item)
        }

        var insertAt: Int? = null
        if (items != null) {
            // The search runs after the prepends, so the index already counts them. It stays -1
            // when there is no ManageAutoRenew item, and then no auto renew entry is added.
            insertAt = items.indexOfFirst {
                it.page == "ManageAutoRenew"
            }
        }
        if (insertAt != null && insertAt != -1) {
            items!!.removeAt(insertAt)
        }

        // The auto renew entry takes the place of the removed "ManageAutoRenew" item.
        val primaryUser = a.getPrimaryUser()
        if (primaryUser != null && a.getConfigFromOnline().config?.goOutdoorsLicenseSettings?.autoRenew?.displayHamburgerMenuButton == true) {
            val insertAt = insertAt ?: -1
            val activity = activity
            val primaryUser = a.getPrimaryUser()
            // The entry goes in only when the removed item's slot is known, the user is not a land
            // owner and the network is available at build time.
            if (primaryUser != null &&
                !primaryUser.isLandOwner &&
                activity.isNetworkAvailable() &&
                insertAt != -1
            ) {
                    val item = TabItem()
                    val primaryUser = a.getPrimaryUser()!!
                    item.title = "Manage ${primaryUser.firstName}'s Auto Renew Options"
                    item.page = "AutoRenewPage"
                    item.icon = "icon_auto_renew"
                    items!!.add(insertAt, item)
                }
        }

        if (items != null) {
            // Filtering runs last, so the prepended and inserted entries also pass through
            // isMenuItemHidden.
            items.removeIf(::isMenuItemHidden)
        }

        return items ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SideMenuItemBinding.inflate(layoutInflater, parent, false)
        return PageViewHolder(this, binding)
    }

    override fun getItemCount(): Int { return items.size }

    override fun onBindViewHolder(holder: PageViewHolder, i: Int) {
        val adapter = holder.adapter

        val item = adapter.items[i]

        val binding = holder.binding
        val function: View.OnClickListener = SideMenuItemClickListener(adapter, item)
        binding.root.setOnClickListener(function)

        val title: String? = item.title
        val titleView: TextView = binding.title
        titleView.text = title

        val root = binding.root
        val requestManager = Glide.with(root)
        val context = root.context
        val icon: String? = item.icon
        val identifier: Int
        if (icon != null) {
            val resources = context.resources
            // The icon name is lowercased and looked up as a drawable in the app package.
            // getIdentifier returns 0 when there is no such drawable, which selects the glyph path
            // below.
            val s1 = icon.lowercase(Locale.ROOT)
            identifier = resources.getIdentifier(s1, "drawable", context.packageName)
        } else {
            identifier = 0
        }

        val resources = root.context.resources
        val color = resources.getColor(R.color.dark_gray, null)
        val iconView: ImageView = binding.icon
        // Rows are recycled, so any pending Glide load into this icon view is cleared before a new
        // one starts.
        requestManager.clear(iconView)
        if (identifier != 0) {
            val resources1 = root.context.resources
            val drawable: Drawable? = ResourcesCompat.getDrawable(resources1, identifier, null)
            if (drawable != null) {
                // Drawable icons are tinted dark gray by TintOnLoadListener once Glide delivers
                // them.
                requestManager.load(drawable).listener(TintOnLoadListener(holder, color)).into(iconView)
            }
        } else {
            val icon1 = item.icon
            if (icon1 != null) {
                val utilities = adapter.activity.utilities
                val context1 = root.context
                // Glyph icons use the code from getIconCode, or the icon name itself when that
                // code is null or empty, and are drawn with the fontawesome_webfont_solid font.
                var iconText: String? = utilities.getIconCode(context1, icon1)
                val context2 = root.context
                if (iconText.isNullOrEmpty()) {
                    iconText = item.icon
                }
                val iconDrawable = GlyphDrawable(context2)
                iconDrawable.text = iconText ?: ""
                iconDrawable.refresh()
                val applyDimension =
                    TypedValue.applyDimension(2, 24f, iconDrawable.resources.displayMetrics)
                val paint = iconDrawable.paint
                if (applyDimension != paint.textSize) {
                    paint.textSize = applyDimension
                    iconDrawable.refresh()
                }
                val font =
                    context2.resources.getFont(R.font.fontawesome_webfont_solid)
                if (paint.typeface != font) {
                    paint.typeface = font
                    iconDrawable.refresh()
                }
                val valueOf = ColorStateList.valueOf(
                    context2.resources.getColor(
                        R.color.dark_gray,
                        null
                    )
                )
                iconDrawable.textColor = valueOf
                val state = iconDrawable.state
                // Picks the color for the drawable's current state, falling back to -1 when the
                // state list has no match.
                val colorForState = valueOf.getColorForState(state, -1)
                if (paint.color != colorForState) {
                    paint.color = colorForState
                }
                requestManager.load(iconDrawable).into(iconView)
            }
        }

        // Only the exempt harvest row can show the resume label. Every other row hides it, which
        // also resets recycled rows.
        var isExemptPage = true
        if (item.page != "GoOutdoorsExemptHarvestPage") isExemptPage = false
        val resumeLabel: TextView = binding.resumeLabel

        if (isExemptPage) {
            val dataManager = adapter.configService
            val onlineConfig = dataManager.getConfigFromOnline().config
            var list: MutableList<*>? = null

            if (onlineConfig != null) {
                val gameCheckSettings = onlineConfig.goOutdoorsGameCheckSettings
                if (gameCheckSettings != null) {
                    val exemptHunterReport = gameCheckSettings.exemptHunterReport
                    if (exemptHunterReport != null) {
                        val numbers = exemptHunterReport.exemptHunterFormList
                        if (numbers != null) {
                            val arrayList: MutableList<Any?> = mutableListOf()
                            for (i in numbers) {
                                // Collects the saved unfinished submissions for the configured
                                // exempt hunter forms; forms without one are skipped.
                                val submission = dataManager.getResumeHarvestSubmissionByFormId(i.toInt())
                                if (submission != null) {
                                    arrayList.add(submission)
                                }
                            }
                            list = arrayList
                        }
                    }
                }
            }

            // The label shows when at least one such submission exists. A missing config, settings
            // section or form list hides it.
            if (list != null && list.isNotEmpty()) {
                val config = dataManager.getConfigFromOnline().config?.goOutdoorsGameCheckSettings?.resumeSettings?.resumeLabel
                resumeLabel.text = config

                val labelColor = dataManager.getConfigFromOnline().config?.goOutdoorsGameCheckSettings?.resumeSettings?.labelColor
                // The text color changes only when a color is configured; otherwise the view keeps
                // the color it already has.
                labelColor?.let { resumeLabel.setTextColor(it) }

                resumeLabel.visibility = View.VISIBLE
            } else {
                resumeLabel.visibility = View.GONE
            }
        } else {
            resumeLabel.visibility = View.GONE
        }
    }

    /**
     * Starts from the item's own isHidden flag. Only modulePageIdFlag values 4 and 8 can override
     * it, and only when the related config is present.
     */
    private fun isMenuItemHidden(
        menuItem: TabItem
    ): Boolean {
        var determinedHidden = menuItem.isHidden

        val handler = activity
        val a = configService

        if (menuItem.modulePageIdFlag == 4) {
            val autoRenew = a.getConfigFromOnline().config?.goOutdoorsLicenseSettings?.autoRenew
            if (autoRenew != null) {
                // Hidden when the config turns off the My Options button or the activity reports
                // auto renew as disabled.
                determinedHidden = !autoRenew.displayMyOptionsButton || (
                        !handler.isAutoRenewEnabled
                        )
            }
        }
        else if (menuItem.modulePageIdFlag == 8) {
            val config = a.getConfigFromOnline().config
            if (config != null) {
                val huntOptions = config.huntOptionsDeviationsSettings
                // Shown only when the hunt options settings exist and ask for a side menu item; a
                // config without those settings hides it.
                if (huntOptions != null && huntOptions.showMenuItemInSideMenu) {
                    determinedHidden = false
                } else {
                    determinedHidden = true
                }
            }
        }
        return determinedHidden
    }

}

/** A click on a side menu item: opens its tab, resumes an exempt harvest, auto renew or the test tools. */
class SideMenuItemClickListener(val adapter: SideMenuAdapter, val item: TabItem) : View.OnClickListener {
    /**
     * Closes the menu first, then looks up a resumable exempt harvest record, which only the
     * exempt harvest branch uses.
     */
    override fun onClick(v: View?) {
        val activity = adapter.activity
        activity.getSideMenu().close()
        // The first exempt hunter form with an unfinished submission, if any.
        val resumeRecord: SaveHarvestRecordRequest? = activity.getAppSettings().goOutdoorsGameCheckSettings
            ?.exemptHunterReport
            ?.exemptHunterFormList
            ?.firstNotNullOfOrNull { formId ->
                activity.getRepository().getResumeHarvestSubmissionByFormId(formId.toInt())
            }
        // Passed to promptResumeHarvest: the first opens the tab with the saved record to resume
        // it, the second opens it fresh.
        val onResume = { activity.openTab(item, resumeRecord) }
        val onStartNew = { activity.openTab(item, null) }
        when (item.page) {
            null -> activity.openTab(item, null)
            "GoOutdoorsExemptHarvestPage" -> {
                if (resumeRecord != null) {
                    val formConfiguration = activity.getRepository()
                        .getGameCheckFormsById(resumeRecord.formId)
                    // With a resume record but no stored form configuration, the click only closes
                    // the menu.
                    if (formConfiguration != null) {
                        // The prompt runs in the activity's lifecycleScope, so onClick returns
                        // before the user answers.
                        activity.lifecycleScope.launch {
                            activity.promptResumeHarvest(resumeRecord, formConfiguration, onResume, onStartNew)
                        }
                    }
                } else {
                    activity.openTab(item, null)
                }
            }
            "ManageAutoRenew", "AutoRenewPage" -> {
                val primaryUser = activity.getRepository().getPrimaryUser()
                val urls = activity.getAppSettings().urls
                val autoRenewUrl = urls?.autoRenewSettings
                // Both auto renew pages open the license site at the autoRenewSettings URL for the
                // primary user; with no primary user nothing opens.
                if (primaryUser != null) {
                    activity.utilities.openLicenseHome(
                        activity.licenseService,
                        autoRenewUrl,
                        primaryUser,
                        activity,
                        activity.getAppSettings(),
                        false
                    )
                }
            }
            "UpdateDialog" -> {
                val update = activity.getRepository().realmManager.getFirst(UpdateInformation::class)
                // The update is checked again at tap time, and if it is gone the tap only closes
                // the menu. Otherwise its compatibility decides the value passed to
                // DispatchClickListener.
                if (update != null) DispatchClickListener(22, if (update.isCompatible()) Compatibility.COMPATIBLE else Compatibility.INCOMPATIBLE, activity).onClick(v)
            }
            "TestToolsPage" -> {
                // Test tools open as a separate page through navigateToPage instead of openTab.
                val testToolsPage = Page()
                testToolsPage.title = "Test Tools"
                testToolsPage.pageClass = "TestToolsPage"
                testToolsPage.type = 0
                activity.navigateToPage(testToolsPage)
            }
            else -> activity.openTab(item, null)
        }
    }
}
