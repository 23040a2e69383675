/*
 * Renders a page with no highlights by passing a null highlight list to PageRenderAction, run
 * through withContext on Dispatchers.Default, so the page comes out as a plain bitmap.
 */
package app.pages

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PageLoadAction(
    val viewHolder: PageViewHolder2,
    val pageIndex: Int,
    ) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the render started under Dispatchers.Default has finished.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val f1 = PageViewHolder2.DEFAULT_FLAG
        val i = viewHolder
        withContext(Dispatchers.Default, PageRenderAction(i.document, pageIndex, i, null))
    }
}
