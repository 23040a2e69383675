package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Moves the pager to index once it is attached, then stops listening. */
class ViewAttachListener(
    private val viewPager: ViewPager2,
    private val controller: HomePagerController,
    private val index: Int
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        viewPager.removeOnAttachStateChangeListener(this)
        viewPager.setCurrentItem(index, controller.active)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
