/*
 * On every global layout, shows the activity's ball tab bar while the controller's fragment is
 * visible; nothing here ever hides it.
 */
package app.pager

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.talderix.gooutdoors.MainActivity

class PagerLayoutListener(
    val controller: HomePagerController,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if ((controller.fragment as Fragment).isVisible) {
            (controller.activity as MainActivity).setCustomBallTabVisible(true)
        }
    }
}
