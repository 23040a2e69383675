/*
 * Renders one page with the given highlight rectangles by handing PageRenderAction to withContext
 * on Dispatchers.Default. The caller stays suspended until that render has finished.
 */
package app.pages

import android.graphics.RectF

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class HighlightedPageAction(
    val viewHolder: PageViewHolder2,
    val pageIndex: Int,
    val highlights: List<RectF>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val f1 = PageViewHolder2.DEFAULT_FLAG
        val i = viewHolder
        withContext(Dispatchers.Default, PageRenderAction(i.document, pageIndex, i, highlights))
    }
}
