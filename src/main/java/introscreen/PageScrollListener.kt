package introscreen

import listeners.PageScrollListener as OnPageScrollCallback
import tasks.PageScrollTask

class PageScrollListener(private val owner: IntroFragment): OnPageScrollCallback {
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        // Posted so the task runs on the pager's queue after this scroll callback; nothing runs
        // without binding.
        owner.binding?.also { it.viewPager?.overScrollView?.post(PageScrollTask(position, 4, owner)) }
    }

}
