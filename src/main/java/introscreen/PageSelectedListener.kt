package introscreen

import introscreen.listeners.OnPageSelectedCallback

class PageSelectedListener(private val owner: CompositeQuestionBottomSheetDialog): OnPageSelectedCallback {
    override fun onPageSelected(position: Int) {
        // Throws ClassCastException when the fragment at this position is not a SlideFragment,
        // including null.
        owner.updateSlide(position, owner.slideAdapter?.getSlideFragment(position) as SlideFragment)
        owner.slideAdapter?.apply {
            // Equal to slides.size only one past the last index.
            if (position == slides.size) {
                // The last slide must be a SlideFragment
                getSlideFragment(slides.size - 1) as SlideFragment
                owner.onLastSlideSelected()
            }
        }
    }
}
