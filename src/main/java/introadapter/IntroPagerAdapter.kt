package introadapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import introscreen.SlideFragment

/**
 * The slides of an intro. The pager has one page more than there are slides: swiping onto that
 * blank last page finishes the intro.
 */
@Suppress("DEPRECATION")
class IntroPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val mFragments = ArrayList<Fragment>()
    private val endSlide = SlideFragment()

    /** The slide at [position], the blank end page one past the last slide, else null. */
    fun getFragment(position: Int): Fragment? =
        if (position == mFragments.size) endSlide else mFragments.getOrNull(position)

    override fun getItem(position: Int): Fragment = getFragment(position) ?: endSlide

    override fun getCount(): Int = mFragments.size + 1
}
