/*
 * Holds one PDF page view: the adapter, binding and display metrics that PageRenderAction reads,
 * plus the bitmap it writes. showPage uses runBlocking, so the calling thread waits while the
 * render runs on Dispatchers.Default, then shows the bitmap.
 */
package app.pages

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.RecyclerView

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import app.binding.PdfPageBinding

import kotlinx.coroutines.runBlocking

class PageViewHolder2(
    val document: app.ui.adapters.ScreenItemAdapter,
    val binding: PdfPageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    val metrics: DisplayMetrics = binding.root.context.resources.displayMetrics
    /**
     * Reading this before the first render finishes throws UninitializedPropertyAccessException.
     */
    lateinit var bitmap: Bitmap

    // Renders the page with its highlights (blocking) and shows the result.
    fun showPage(pageIndex: Int, highlights: List<RectF>?) {
        runBlocking(block = HighlightedPageAction(this, pageIndex, highlights))
        val w: SubsamplingScaleImageView = binding.imageView
        val d = bitmap
        w.setImage(ImageSource.bitmap(d))
    }

}
