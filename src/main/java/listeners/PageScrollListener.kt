package listeners

/**
 * Told of every scroll of an intro's pager: the page on the left and how far (0..1) the next page
 * has come in.
 */
interface PageScrollListener {
    fun onPageScrolled(position: Int, positionOffset: Float)
}
