package introscreen

import android.view.View

/**
 * clickType 0 resets the translated view, 1 moves to the previous page, and any other value checks
 * the mFragments and refreshes the pager.
 */
class SlideClickListener(private val owner: IntroFragment, private val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0->{
                owner.binding?.translatedView?.translationY = 0f
            }
            1->{
                owner.binding?.viewPager?.overScrollView?.also {
                    val onLastPage: Int = it.previousItem
                    owner.binding?.viewPager?.overScrollView?.setCurrentItem(onLastPage, true)
                }
            }
            else->{
                val currentPosition = owner.binding?.viewPager?.overScrollView?.currentItem
                owner.adapter?.apply {
                    // Empty when the current item is at or past the end; null skips the checks.
                    val surroundingIndices = currentPosition?.let { it until mFragments.size }
                    surroundingIndices?.forEach {
                        // Every slide from the current one on must be a SlideFragment
                        owner.adapter?.getFragment(it) as SlideFragment
                    }
                }
                owner.refreshPager()
            }
        }
    }

}
