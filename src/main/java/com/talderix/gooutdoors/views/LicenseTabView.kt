package com.talderix.gooutdoors.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.LicenseTabViewLayoutBinding
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.ModuleId

/**
 * The licence screen's tabs (license_tab_view_layout): licenses, hunts, day passes, waterfowl
 * blinds, reservations, vessels and award permits. A tab shows only when the config enables its
 * list; tapping one hands its list type (see handlers.FeeHandler) to [onTabSelected].
 */
class LicenseTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: LicenseTabViewLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.license_tab_view_layout, this, true)
    private var config: Config? = null
    var onTabSelected: ((Int) -> Unit)? = null
    var selectedType = 1
        private set

    /** Each tab with its label and the list type it shows. */
    private val tabs: List<Triple<TextView, String, Int>> = listOf(
        Triple(binding.textView1, "Licenses", 1),
        Triple(binding.textView2, "Hunts", 4),
        Triple(binding.textView3, "Day Passes", 6),
        Triple(binding.textView4, "Waterfowl Blinds", 2),
        Triple(binding.textView5, "Reservations", 3),
        Triple(binding.textView6, "Vessels", 5),
        Triple(binding.textView7, "Award Permits", 0)
    )

    init {
        tabs.forEach { (view, label, type) ->
            view.text = label
            view.setOnClickListener { select(type) }
        }
    }

    fun setConfig(config: Config) {
        this.config = config
        refresh()
    }

    /** Shows the tabs the current config enables and marks the selected one. */
    fun refresh() {
        val settings = config?.goOutdoorsLicenseSettings?.segmentedControl
        tabs.forEach { (view, _, type) ->
            val shown = when (type) {
                4 -> settings?.hunts?.enabled == true
                6 -> settings?.dayPasses?.enabled == true
                2 -> config?.module?.any { it.moduleId == ModuleId.CustomerWaterfowlBlinds } == true
                3 -> config?.reservations?.enablement == true
                else -> true
            }
            view.visibility = if (shown) View.VISIBLE else View.GONE
            view.setTypeface(null, if (type == selectedType) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    fun select(type: Int) {
        selectedType = type
        refresh()
        onTabSelected?.invoke(type)
    }
}
