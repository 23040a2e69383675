package com.talderix.gooutdoors.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.TabItem

/**
 * The bottom tab bar of the home pager: one entry per tab item, the selected one on a round
 * "ball". A click reports the tab's index to onTabClick.
 */
class CustomBallTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onTabClick: ((Int) -> Unit)? = null
    var selectedIndex = -1
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    fun setTabs(tabs: List<TabItem>) {
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            addView(TextView(context).apply {
                text = tab.title ?: tab.page
                gravity = Gravity.CENTER
                setPadding(8, 24, 8, 24)
                // Hidden tabs keep their place, so indices match the home pager's pages.
                visibility = if (tab.isHidden) GONE else VISIBLE
                setOnClickListener { onTabClick?.invoke(index) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        select(if (selectedIndex in tabs.indices) selectedIndex else 0)
    }

    /** Puts the ball under the tab at index. */
    fun select(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            val label = getChildAt(i) as TextView
            val selected = i == index
            label.background = if (selected) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.white))
            } else null
            label.setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.white))
        }
    }
}
