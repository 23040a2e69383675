package app.search

import android.graphics.RectF
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One hit of a PDF search: the page, the character position of the term in the page text, the
 * boxes of the hit in page points and a snippet of the text around it.
 */
@Parcelize
class SearchMatch(
    @JvmField val pageIndex: Int,
    @JvmField val position: Int,
    @JvmField val rects: List<RectF>,
    @JvmField val term: String,
    @JvmField var snippet: String?
) : Parcelable {
    val highlight: List<RectF> get() = rects
}
