package app.ui2

import app.ui.adapters.ScreenItemAdapter
import android.view.View
import com.google.android.material.slider.Slider

/**
 * Loads the PDF file and sets up the viewer.
 * 1. Loads the PDF file and initializes the PDFium SDK.
 * 2. Sets up the PDF view to use the PDFium SDK and the adapter.
 * 3. Sets up the Listener to handle page changes.
 * 4. Sets up the PDF slider.
 */
class PdfLoader(private val fragment: PdfViewerFragment) {
    suspend fun load() {
        // Initialize the PDF viewer
        val pdfium = fragment.openPdfDocument() ?: return
        fragment.pdfiumSdk = pdfium
        val binding = fragment.binding
        val pdfAdapter = ScreenItemAdapter(4, pdfium)
        val pdfViewer = binding.pdfViewPager
        pdfViewer.adapter = pdfAdapter
        // Keeps one page on each side of the current page ready.
        pdfViewer.offscreenPageLimit = 1

        // Hey ViewPager, get over down here and listen to this...
        val pageChangeListener = PageChangeListener(fragment, pdfViewer, pdfium)
        pdfViewer.registerOnPageChangeCallback(pageChangeListener)

        // A one-page document would make valueFrom equal valueTo, which the Material Slider does
        // not accept.
        if (pdfium.nativeGetPageCount(pdfium.documentPtr) > 1) {
            val binding1 = fragment.binding
            val slider = binding1.pdfSlider
            slider.visibility = View.VISIBLE
            slider.valueFrom = 1.0f
            slider.valueTo = pdfium.nativeGetPageCount(pdfium.documentPtr).toFloat()
            slider.stepSize = 1.0f // Step in page-by-page units.

            // Set up a listener to handle page changes
            slider.addOnChangeListener { _slider: Slider?, value: Float, fromUser: Boolean ->
                if (fromUser) {
                    // Only changes made by the user move the pager. This keeps the slider and the
                    // page callback from triggering each other. A value of 5 selects page index 4.
                    fragment.binding.pdfViewPager.currentItem = (value - 1).toInt()
                }
            }
        } else {
            val binding1 = fragment.binding
            val slide = binding1.pdfSlider
            // INVISIBLE keeps the slider's space in the layout.
            slide.visibility = View.INVISIBLE
        }
    } // load()
} // PdfLoader
