package app.pager

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.PageChangeCallback
import app.ui2.HomeTabsFragment
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.views.CustomBallTab
import com.talderix.gooutdoors.views.viewpager.HomeViewPagerOnPageSelected
import kotlinx.coroutines.delay

/**
 * Sets up the home [ViewPager2]: adapter, page transformer, tab names taken from the
 * provided [Config] (or an empty list) and swipe gestures from its general settings.
 */
class HomePagerController {
    /** Untyped, as written: the pager, its fragment and activity, the config and the tab names. */
    var active: Boolean = false
    var pageListener: Any? = null
    var config: Any? = null
    var viewPager: Any? = null
    var tabBar: Any? = null

    var fragment: Any? = null
    var activity: Any? = null
    var pageNames: Any? = null

    companion object {
        @JvmStatic
        fun pageAt(controller: HomePagerController, index: Int): Page? {
            // Throws if index is outside pageNames; null when there is no config or no page has
            // that name.
            val name = (controller.pageNames as ArrayList<*>)[index] as String
            return (controller.config as Config?)?.pages?.find { it.name == name }
        }
    }

    constructor(
        viewPager2: ViewPager2,
        parentFragment: Fragment,
        config: Config?
    ) {
        this.fragment = parentFragment
        // The parent must be attached to a MainActivity holding a bottomNavBall view, or these
        // casts throw.
        this.activity = parentFragment.activity as MainActivity
        this.viewPager = viewPager2
        this.tabBar = (this.activity as MainActivity).findViewById<View>(R.id.bottomNavBall) as CustomBallTab
        active = true


        pageListener = PageChangeCallback(3, this)

        this.config = config
        this.pageNames = arrayListOf<String>()
        // Tab names keep the tabItems order; with no config the list stays empty.
        config?.tabItems?.forEach { (this.pageNames as ArrayList<String>).add(it.toString()) }

        viewPager2.adapter = HomePagerAdapter(this)

        // The pager does not restore its own state when recreated.
        viewPager2.isSaveEnabled = false
        // A recreated pager opens on the tab already selected, so its first page doesn't undo a tab tap.
        viewPager2.setCurrentItem((this.activity as MainActivity).viewModel.currentNavSelectionLiveData.value ?: 0, false)
        HomeViewPagerOnPageSelected(parentFragment.viewLifecycleOwner, viewPager2, pageListener as PageChangeCallback, this)
        val layoutListener = PagerLayoutListener(this)
        if (viewPager2.isAttachedToWindow) {
            viewPager2.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        viewPager2.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })


        viewPager2.offscreenPageLimit = 2
        // Swiping stays off unless the setting is explicitly true, including when config is null.
        viewPager2.isUserInputEnabled =
            (this.config as Config?)?.generalSettings?.swipeGesturesEnabled == true
    }

    /** Waits briefly, updates the title, then moves to [index], deferring until the pager is attached. */
    suspend fun selectPage(active: Boolean, index: Int) {
        // Stored before the delay, so the new value holds while waiting.
        this.active = active
        delay(150)
        (this.fragment as? HomeTabsFragment)?.let {
            val title = pageAt(this, index)?.title
            (it.activity as MainActivity).setAppTitle(title)
        }
        (this.viewPager as ViewPager2).apply {
            if (isAttachedToWindow) {
                setCurrentItem(index, this@HomePagerController.active)
            } else {
                addOnAttachStateChangeListener(ViewAttachListener(this, this@HomePagerController, index))
            }
        }

    }
}
