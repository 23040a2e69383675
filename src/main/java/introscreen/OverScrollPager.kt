package introscreen

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The frame of an intro's pager; overScrollView is the pager itself, filling the frame.
 */
class OverScrollPager(context: Context) : FrameLayout(context) {
    val overScrollView = IntroViewPager(context).apply { id = generateViewId() }

    init {
        addView(overScrollView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
