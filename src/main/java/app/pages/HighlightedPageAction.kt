package app.pages

import android.graphics.RectF

import e9.N_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class HighlightedPageAction(
    val viewHolder: PageViewHolder2,
    val pageIndex: Int,
    val highlights: List<RectF>?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Like PageLoadAction but passes the highlights; null or empty highlights render the plain
     * page.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val f1 = PageViewHolder2.DEFAULT_FLAG
        val i = viewHolder
        withContext(N_2.a, PageRenderAction(i.document, pageIndex, i, highlights))
    }
}
