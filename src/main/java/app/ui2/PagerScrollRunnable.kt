/*
 * Moves a ViewPager2 to a search match and highlights it on that page. With flags 0 it first
 * redraws the current page without a highlight. It then switches pages and reposts itself with
 * flags 2. Other flags values draw the highlight on the match's page straight away. The first
 * child of a ViewPager2 is its RecyclerView. A page that has not been laid out yet has no view
 * holder, so the safe cast makes that case a no-op.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pages.PageViewHolder2
import app.search.SearchMatch

class PagerScrollRunnable(private val pagerView: ViewPager2, private val match: SearchMatch, private val flags: Int) : Runnable {
    override fun run() {
        if (flags == 0) {
            (pagerView.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pagerView.currentItem).let {
                (it as? PageViewHolder2)?.showPage(pagerView.currentItem, null)
            }
            pagerView.currentItem = match.pageIndex
            // The one-second delay gives the new page time to bind before its holder is looked up.
            pagerView.postDelayed(PagerScrollRunnable(pagerView, match, 2), 1000L)
        } else if (flags == 1) {
            (pagerView.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(match.pageIndex).let {
                (it as? PageViewHolder2)?.showPage(match.pageIndex, match.highlight)
            }
        } else {
            (pagerView.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(match.pageIndex).let {
                (it as? PageViewHolder2)?.showPage(match.pageIndex, match.highlight)
            }
        }
    }
}
