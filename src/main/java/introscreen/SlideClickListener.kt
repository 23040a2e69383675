package introscreen

import android.view.View

/**
 * clickType 0 resets the translated view, 1 moves to the previous page, and any other value checks
 * the slides and refreshes the pager.
 */
class SlideClickListener(private val owner: CompositeQuestionBottomSheetDialog, private val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0->{
                owner.slideViews?.translatedView?.translationY = 0f
            }
            1->{
                owner.slideViews?.pager?.overScrollView?.also {
                    val onLastPage: Int = it.previousItem
                    owner.slideViews?.pager?.overScrollView?.setCurrentItem(onLastPage, true)
                }
            }
            else->{
                val currentPosition = owner.slideViews?.pager?.overScrollView?.currentItem
                owner.slideAdapter?.apply {
                    // Empty when the current item is at or past the end; null skips the checks.
                    val surroundingIndices = currentPosition?.let { it until slides.size }
                    surroundingIndices?.forEach {
                        // Every slide from the current one on must be a SlideFragment
                        owner.slideAdapter?.getSlideFragment(it) as SlideFragment
                    }
                }
                owner.refreshPager()
            }
        }
    }

}
