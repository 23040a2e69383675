package introscreen

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of an intro, built in code: the pager filling the screen and, at the bottom, a
 * message bar (translatedView), the back button (secondaryButton),
 * the page indicator and the skip button (primaryButton); contrastText and accentText are the
 * texts whose colours follow the slides.
 */
class IntroViews(context: Context) {
    val root = FrameLayout(context)
    val viewPager = OverScrollPager(context)
    val secondaryButton = Button(context).apply { text = "Back" }
    val primaryButton = Button(context).apply { text = "Skip" }
    val pageIndicator = PageIndicator(context)
    val contrastText = TextView(context).apply { gravity = Gravity.CENTER }
    val accentText = TextView(context).apply { gravity = Gravity.CENTER }
    val translatedView = TextView(context).apply { gravity = Gravity.CENTER; setPadding(24, 24, 24, 24) }

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        root.addView(viewPager, FrameLayout.LayoutParams(match, match))
        val bottom = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        bottom.addView(translatedView, LinearLayout.LayoutParams(match, wrap))
        bottom.addView(contrastText, LinearLayout.LayoutParams(match, wrap))
        bottom.addView(accentText, LinearLayout.LayoutParams(match, wrap))
        val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        bar.addView(secondaryButton, LinearLayout.LayoutParams(wrap, wrap))
        bar.addView(pageIndicator, LinearLayout.LayoutParams(0, wrap, 1f))
        bar.addView(primaryButton, LinearLayout.LayoutParams(wrap, wrap))
        bottom.addView(bar, LinearLayout.LayoutParams(match, wrap))
        root.addView(bottom, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM))
    }
}
