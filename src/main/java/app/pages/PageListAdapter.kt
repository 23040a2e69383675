/*
 * Shows each page's title with a badge naming the environment its address points at.
 * onBindViewHolder works out the environment from the page url, the adapter's current environment
 * and the environment prefixes in config. It then colours the badge by prefix, or labels it
 * Production when there is no environment. Default badge colours are captured from the first
 * inflated row and restored on each bind, because rows are recycled.
 */
package app.pages

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PageListItemBinding
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.utilities.AppUtils

class PageListAdapter(
    val pages: List<Page>,
    val config: Config?,
    val environment: AppEnvironment?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured once in onCreateViewHolder and null until the first row is inflated.
     */
    private var defaultLabelTint: ColorStateList? = null
    private var defaultLabelTextColors: ColorStateList? = null
    override fun getItemCount(): Int = pages.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = pages[position]
        (holder as PageItemHolder).let {
            it.binder.titleText.text = page.title
            val adapter = holder.adapter
            val environments = adapter.config?.generalSettings?.environments?.map { it.urlPrefix }
            // env stays null when the page has no url, there is no current environment, or
            // constructWebPageUrl returns null. It is also null when the built URL equals the page
            // url and no prefix matches its subdomain. A null prefix in config becomes "" and
            // matches any subdomain.
            val env = page.url?.let { u ->
                val current = adapter.environment
                current?.constructWebPageUrl(u, environments)?.let { webUrl ->
                    // Use the environment only when the built URL differs from the page URL or carries a known prefix
                    if (webUrl != page.url || environments?.any { prefix ->
                            with(AppUtils) { webUrl.extractSubdomain() }?.startsWith(prefix ?: "") == true
                        } == true) {
                        current ?: adapter.config?.generalSettings?.environments
                            ?.firstOrNull { env ->
                                page.url?.let { url -> with(AppUtils) { url.extractSubdomain() } }
                                    ?.startsWith(env.urlPrefix ?: "test", true) == true
                            }
                    } else {
                        null
                    }
                }
            }
            it.binder.environmentLabel.apply {
                // Reset before env is applied so a recycled row does not keep the previous page's
                // colours.
                backgroundTintList = defaultLabelTint
                defaultLabelTextColors?.let { colors -> setTextColor(colors) }
                env?.let {
                    text = it.title
                    val urlPrefix = it.urlPrefix ?: "test"
                    // The first matching branch wins, so "basetest" gets magenta, and "uattest"
                    // gets green because the test check comes before uat. A null prefix counts as
                    // "test".
                    when {
                        urlPrefix.startsWith("base", true) -> backgroundTintList = ColorStateList.valueOf(Color.MAGENTA)
                        urlPrefix.endsWith("test", true) -> {
                            backgroundTintList = ColorStateList.valueOf(Color.GREEN)
                            setTextColor(Color.BLACK)
                        }
                        urlPrefix.startsWith("uat", true) -> {
                            backgroundTintList = ColorStateList.valueOf(Color.YELLOW)
                            setTextColor(Color.BLACK)
                        }
                        urlPrefix.startsWith("lt", true) -> backgroundTintList = ColorStateList.valueOf(Color.BLUE)
                        urlPrefix.startsWith("ts", true) -> {
                            backgroundTintList = ColorStateList.valueOf(Color.CYAN)
                            setTextColor(Color.BLACK)
                        }
                        else -> backgroundTintList = ColorStateList.valueOf(Color.GRAY)
                    }
                } ?: let {
                    // With no environment, the badge reads Production on the default tint and text
                    // colour.
                    text = "Production"
                }
            }
        }
        return
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binder = PageListItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        // Only the first inflated row's defaults are stored, and they are then applied to every
        // row.
        if (defaultLabelTextColors == null) {
            defaultLabelTint = binder.environmentLabel.backgroundTintList
            defaultLabelTextColors = binder.environmentLabel.textColors
        }

        return PageItemHolder(this, binder)
    }
}
