package introscreen.listeners

/**
 * Told when an intro's pager settles on a new page.
 */
interface OnPageSelectedCallback {
    fun onPageSelected(position: Int)
}
