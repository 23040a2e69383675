/*
 * Renders one PDF page into a bitmap as wide as the screen and paints highlight boxes over it. The
 * native page handle comes from the pagePointers cache of the adapter's viewModel, cast to
 * PdfiumSDK, and is loaded into the cache when missing. The page's pixel size sets the bitmap
 * height, and its point size sets the highlight scale. The PDF library draws first, then
 * PdfRenderer, if present, draws over it, and the result is stored in the view holder's bitmap.
 * Highlights are scaled, flipped, grouped by horizontal nearness and drawn as one translucent box
 * per group.
 */
package app.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer

import com.talderix.pdfium.PdfiumSDK

import kotlinx.coroutines.CoroutineScope

class PageRenderAction(
    val document: app.ui.adapters.ScreenItemAdapter,
    val pageIndex: Int,
    val viewHolder: PageViewHolder2,
    val highlights: List<RectF>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val h = this.document
        val b = h.viewModel as PdfiumSDK
        val e = b.documentPointer
        val i = this.pageIndex
        // Reuses the cached native page handle for this index and loads it only on a miss; the put
        // after it stores the handle either way.
        val nativeLoadPage = (b.pagePointers.get(i) as Long?) ?: b.nativeLoadPage(e, i)
        val integer: Int = i
        val l: Long = nativeLoadPage
        b.pagePointers.put(integer, l)
        b.preparePage(i)
        val b2 = h.viewModel as PdfiumSDK
        var number: Long? = b2.pagePointers.get(i) as Long?
        var l1 = -1L
        val longValue: Long
        if (number != null) {
            longValue = number.toLong()
        } else {
            number = null
            longValue = -1L
        }
        // Page size in pixels at the library's dpi, or 0 when no handle is cached for the index.
        val i2 = if (number != null) b2.nativeGetPageWidthPixel(longValue, b2.dpi) else 0
        var number1: Long? = b2.pagePointers.get(i) as Long?
        val longValue1: Long
        if (number1 != null) {
            longValue1 = number1.toLong()
        } else {
            number1 = null
            longValue1 = -1L
        }
        val i3 = if (number1 != null) b2.nativeGetPageHeightPixel(longValue1, b2.dpi) else 0
        val j = this.viewHolder
        val widthPixels = j.metrics.widthPixels
        val f = widthPixels.toFloat()
        // Keeps the page's aspect ratio at full screen width: a 1080 px screen and a 612 x 792 px
        // page give 1080 / 612 * 792 = 1397.6, truncated to 1397.
        val i4 = (f / i2 * i3).toInt()
        var number2: Long? = b2.pagePointers.get(i) as Long?
        val longValue2: Long
        if (number2 != null) {
            longValue2 = number2.toLong()
        } else {
            number2 = null
            longValue2 = -1L
        }
        val f1 = if (number2 != null) b2.nativeGetPageWidthPoint(longValue2).toFloat() else 0f
        var number3: Long? = b2.pagePointers.get(i) as Long?
        if (number3 != null) {
            l1 = number3.toLong()
        } else {
            number3 = null
        }
        val f2 = if (number3 != null) b2.nativeGetPageHeightPoint(l1).toFloat() else 0f
        val g: PdfRenderer? = b2.renderer
        val page: PdfRenderer.Page? = if (g != null) g.openPage(i) else null
        val bitmap = Bitmap.createBitmap(widthPixels, i4, Bitmap.Config.ARGB_8888)
        // The PDF library draws the page white with its text; PdfRenderer, where it works, draws
        // the page over it.
        b2.renderPage(bitmap, i)
        if (page != null) {
            // Mode 1 is PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY, and the null clip and transform
            // make the page fill the whole bitmap.
            page.render(bitmap, null, null, 1)
        }
        page?.close()
        j.bitmap = bitmap
        val list: List<RectF>? = this.highlights
        if (list != null && list.isNotEmpty()) {
            val d = j.bitmap
            val canvas = Canvas(d)
            val paint = Paint()
            paint.color = -256
            paint.alpha = 128
            paint.style = Paint.Style.FILL
            // Scale the highlights from page points to bitmap pixels and flip them vertically.
            val list1 = ArrayList<RectF>(list.size)
            for (rectF: RectF in list) {
                val f4 = i4.toFloat()
                val f5 = f / f1
                val f6 = f4 / f2
                // Positions use separate x and y scales, but width and height both use the smaller
                // one: with 1080 / 612 = 1.765 and 1397 / 792 = 1.764, sizes scale by 1.764.
                val min = Math.min(f5, f6)
                val f7 = rectF.width() * min
                val f8 = rectF.height() * min
                val f9 = rectF.left * f5
                val f10 = rectF.top * f6
                val f11 = RectF(
                    f9,
                    f10,
                    f9 + f7,
                    f10 + f8
                )
                val f12 = f4 / 2
                // f12 - bottom + f12 is the bitmap height minus bottom, so in a 1397 px bitmap a
                // box from y 100 to 112 becomes 1285 to 1297.
                list1.add(RectF(f11.left, f12 - f11.bottom + f12, f11.right, f12 - f11.top + f12))
            }
            // Group highlights that lie within 30 px of each other horizontally.
            val list2 = ArrayList<MutableList<RectF>>()
            l1@ for (rectF2 in list1) {
                for (list3: MutableList<RectF> in list2) {
                    val list5: MutableList<RectF> = list3
                    if (list5.isEmpty()) {
                        continue
                    }
                    for (rectF3 in list5) {
                        val left = rectF3.left
                        val left1 = rectF2.left
                        val f5 = if (left <= left1) rectF3 else rectF2
                        var f4b = rectF3
                        if (!(left > left1)) {
                            f4b = rectF2
                        }
                        // Measures the gap from the earlier-starting box's right edge to the other
                        // box's left edge. Overlaps give a negative gap and also join, and only x
                        // is compared, so boxes on different lines can merge.
                        if (Math.abs(f4b.left - f5.right) <= 30.0f) {
                            list5.add(rectF2)
                            // The box joins only the first matching group, and jumping to the
                            // outer loop at once stops iterating the group just changed.
                            continue@l1
                        }
                    }
                }
                list2.add(mutableListOf(rectF2))
            }
            // Draw the bounding box of each group.
            for (list3 in list2) {
                val rectF4: RectF? = if (list3.isEmpty()) {
                    null
                } else {
                    var f4 = Float.NEGATIVE_INFINITY
                    var f5 = Float.POSITIVE_INFINITY
                    var f6 = Float.POSITIVE_INFINITY
                    var f7 = Float.NEGATIVE_INFINITY
                    for (rectF5 in list3) {
                        val width = rectF5.width()
                        // Zero-area boxes are left out of the bounds, and taking the min and max
                        // of both edges also covers boxes whose sides are reversed.
                        if (Math.abs(rectF5.height() * width) > 0.0f) {
                            f5 = Math.min(f5, Math.min(rectF5.left, rectF5.right))
                            f6 = Math.min(f6, Math.min(rectF5.top, rectF5.bottom))
                            f4 = Math.max(f4, Math.max(rectF5.left, rectF5.right))
                            f7 = Math.max(f7, Math.max(rectF5.top, rectF5.bottom))
                        }
                    }
                    RectF(f5, f6, f4, f7)
                }
                if (rectF4 != null) {
                    canvas.drawRect(rectF4, paint)
                }
            }
            j.bitmap = d
        }
    }
}
