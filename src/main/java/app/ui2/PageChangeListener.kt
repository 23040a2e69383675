package app.ui2

import androidx.viewpager2.widget.ViewPager2
import com.talderix.gooutdoors.R
import com.talderix.pdfium.PdfiumSDK

/**
 * Listener for PDF page changes.
 * 1. Updates the page number display.
 * 2. Updates the PDF slider.
 */
class PageChangeListener(
    private val fragment: PdfViewerFragment,
    private val pdfViewer: ViewPager2, private val pdfiumSDK: PdfiumSDK
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Update the page number view
        val binding = fragment.binding
        // The position starts at zero, but the page is shown starting at one: position 0 of 12
        // pages shows "1" and "12".
        binding.pdfPageSelection.text = pdfViewer.context.getString(
            R.string.page_number,
            (position + 1).toString(),
            pdfiumSDK.nativeGetPageCount(pdfiumSDK.documentPtr).toString()
        )

        // Update the PDF slider
        val binding1 = fragment.binding
        // The slider is one-based to match its valueFrom of 1.
        binding1.pdfSlider.value = (position + 1).toFloat()
    }
} // PageChangeListener
