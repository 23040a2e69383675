package app.search

import android.graphics.RectF

/** A term found in a page's text: its first character's index and the boxes it covers, in page points. */
class TextMatch(@JvmField val position: Int, @JvmField val rects: List<RectF>)
