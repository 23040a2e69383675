package app.callbacks

import androidx.viewpager2.widget.ViewPager2
import app.pager.HomePagerController
import com.talderix.gooutdoors.MainActivity

/**
 * Page change listener of the home pager (kind 3, target the HomePagerController): the selected
 * page becomes the activity's nav selection, so the ball tab and the title follow a swipe.
 */
class PageChangeCallback(val kind: Int, val target: Any?) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (kind == 3) {
            val activity = (target as HomePagerController).activity as MainActivity
            if (activity.viewModel.currentNavSelectionLiveData.value != position) {
                activity.viewModel.currentNavSelectionLiveData.value = position
            }
        }
    }
}
