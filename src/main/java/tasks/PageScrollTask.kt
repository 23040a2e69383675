package tasks

import introscreen.IntroFragment

/**
 * Posted on the pager after a scroll: the page indicator follows the page on the left of the
 * scroll. [kind] tells the posters apart and does not change what is done.
 */
class PageScrollTask(private val position: Int, private val kind: Int, private val owner: IntroFragment) : Runnable {
    override fun run() {
        owner.binding?.pageIndicator?.showPage(position, owner.adapter?.mFragments?.size ?: 0)
    }
}
