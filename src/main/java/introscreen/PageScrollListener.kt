package introscreen

import introscreen.listeners.OnPageScrollCallback
import tasks.PageScrollTask

class PageScrollListener(private val owner: CompositeQuestionBottomSheetDialog): OnPageScrollCallback {
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        // Posted so the task runs on the pager's queue after this scroll callback; nothing runs
        // without slideViews.
        owner.slideViews?.also { it.pager?.overScrollView?.post(PageScrollTask(position, 4, owner)) }
    }

}
