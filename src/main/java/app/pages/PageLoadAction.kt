package app.pages

import e9.N_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Suspend action that renders one page without highlights into the holder's bitmap.
 */
class PageLoadAction(
    val viewHolder: PageViewHolder2,
    val pageIndex: Int,
    ) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the render started under N_2.a has finished.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val f1 = PageViewHolder2.DEFAULT_FLAG
        val i = viewHolder
        withContext(N_2.a, PageRenderAction(i.document, pageIndex, i, null))
    }
}
