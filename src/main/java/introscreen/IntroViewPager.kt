package introscreen

import android.content.Context
import androidx.viewpager.widget.ViewPager

/**
 * The pager of an intro; previousItem is the page before the current one (0 on the first page).
 */
class IntroViewPager(context: Context) : ViewPager(context) {
    val previousItem: Int
        get() = (currentItem - 1).coerceAtLeast(0)
}
