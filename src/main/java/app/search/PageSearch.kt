package app.search

import android.graphics.RectF
import com.talderix.pdfium.PdfiumSDK

/**
 * Finds every occurrence of term (ignoring case) in the text of one page, with the box of each hit
 * (one box a line the hit spans).
 */
class PageSearch(@JvmField val pageIndex: Int, term: String, sdk: PdfiumSDK) {
    @JvmField val matches = ArrayList<TextMatch>()

    init {
        var textPage = sdk.textPagePointers[pageIndex]
        if (!PdfiumSDK.isValidPointer(textPage)) textPage = sdk.loadTextPage(pageIndex)
        if (PdfiumSDK.isValidPointer(textPage) && term.isNotEmpty()) {
            val count = sdk.nativeTextCountChars(textPage!!)
            val units = ShortArray(count + 1)
            val read = sdk.nativeTextGetText(textPage, 0, count, units)
            val text = String(CharArray(maxOf(read - 1, 0)) { units[it].toInt().toChar() })
            var at = text.indexOf(term, 0, ignoreCase = true)
            while (at >= 0) {
                val rects = ArrayList<RectF>()
                for (i in at until at + term.length) {
                    val box = sdk.nativeTextGetCharBox(textPage, i) ?: continue
                    val last = rects.lastOrNull()
                    // Characters on the same baseline widen the current box; a new line starts a new one.
                    if (last != null && last.bottom == box[3]) last.right = box[2]
                    else rects.add(RectF(box[0], box[1], box[2], box[3]))
                }
                matches.add(TextMatch(at, rects))
                at = text.indexOf(term, at + term.length, ignoreCase = true)
            }
        }
    }
}
