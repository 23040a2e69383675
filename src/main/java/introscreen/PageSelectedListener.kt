package introscreen

import introscreen.listeners.OnPageSelectedCallback

class PageSelectedListener(private val owner: IntroFragment): OnPageSelectedCallback {
    override fun onPageSelected(position: Int) {
        // Throws ClassCastException when the fragment at this position is not a SlideFragment,
        // including null.
        owner.updateSlide(position, owner.adapter?.getFragment(position) as SlideFragment)
        owner.adapter?.apply {
            // Equal to mFragments.size only one past the last index.
            if (position == mFragments.size) {
                // The last slide must be a SlideFragment
                getFragment(mFragments.size - 1) as SlideFragment
                owner.onLastSlideSelected()
            }
        }
    }
}
