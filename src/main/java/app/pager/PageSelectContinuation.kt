package app.pager

import kotlinx.coroutines.CoroutineScope

/** HomeTabsFragment.selectPage's body: the controller moves its pager to page. */
class PageSelectContinuation(
    private val controller: HomePagerController,
    private val smooth: Boolean,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.selectPage(smooth, page)
    }
}
