package introscreen

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.intro.pager.IntroPageChangeListener
import introadapter.IntroPagerAdapter
import introscreen.listeners.OnPageSelectedCallback

/**
 * An intro: its slides (adapter.mFragments) in a pager whose colours blend from slide to slide and
 * whose slides drift with the scroll. Back goes one slide back; Skip, or swiping past the last
 * slide, ends the intro and removes it.
 */
open class IntroFragment : Fragment() {
    var binding: IntroViews? = null
    var adapter: IntroPagerAdapter? = null
    val argbEvaluator = ArgbEvaluator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = IntroPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = IntroViews(requireContext())
        binding = views
        val pager = views.viewPager.overScrollView
        pager.adapter = adapter
        val scrollListeners = listOf(
            IntroPageChangeListener().apply { target = adapter },
            IntroPageChangeListener(this),
            PageScrollListener(this)
        )
        val selectListeners = listOf<OnPageSelectedCallback>(PageSelectedListener(this))
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                scrollListeners.forEach { it.onPageScrolled(position, positionOffset) }
            }

            override fun onPageSelected(position: Int) {
                selectListeners.forEach { it.onPageSelected(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        views.translatedView.setOnClickListener(SlideClickListener(this, 0))
        views.secondaryButton.setOnClickListener(SlideClickListener(this, 1))
        views.primaryButton.setOnClickListener(SlideClickListener(this, 2))
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideAt(0)?.let { updateSlide(0, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The slide at [position], or null past the slides or before the adapter exists. */
    fun slideAt(position: Int): SlideFragment? = adapter?.getFragment(position) as? SlideFragment

    /** Shows [slide] as the current one: its dot, its colours, Back from the second slide on. */
    fun updateSlide(position: Int, slide: SlideFragment) {
        val views = binding ?: return
        views.pageIndicator.showPage(position, adapter?.mFragments?.size ?: 0)
        views.pageIndicator.setPageIndicatorColor(slide.buttonsColor)
        views.viewPager.overScrollView.setBackgroundColor(slide.backgroundColor)
        views.secondaryButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
    }

    /** The pager is rebuilt from the adapter and moved to the end page, which ends the intro. */
    fun refreshPager() {
        val pagerAdapter = adapter ?: return
        pagerAdapter.notifyDataSetChanged()
        binding?.viewPager?.overScrollView?.setCurrentItem(pagerAdapter.mFragments.size, true)
    }

    /** Ends the intro: it removes itself from its fragment manager. */
    fun onLastSlideSelected() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
