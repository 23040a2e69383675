package app.ui2

import android.app.Application
import android.os.ParcelFileDescriptor
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.SearchView
import app.search.SearchResults
import app.ui.adapters.DispatchClickListener
import com.bumptech.glide.c_2
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.services.startStubServer
import com.talderix.pdfium.PdfiumSDK
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The PDF viewer: a handbook downloaded from the server, opened, and searched page by page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PdfViewerFragmentTest {

    @Test
    fun aHandbookFromTheServerIsDownloadedAndSearched() {
        val server = startStubServer(RuntimeEnvironment.getApplication())
        try {
            val viewer = c_2.n(server.baseUrl + "/files/regulations/hunting-2026.pdf", true, true)
            viewer.path = viewer.requireArguments().getString("path")!!
            val file = File.createTempFile("handbook", ".pdf")
            runBlocking { viewer.downloadPdf(file).collect() }
            // Opened as openPdfDocument opens a downloaded file.
            viewer.pdfiumSdk = PdfiumSDK().apply { openDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) }

            val results = runBlocking { viewer.search("  deer ") }!!
            // Both pages that name deer, in page order, each with the text around the hit.
            assertEquals(listOf(0, 1), results.items.map { it.pageIndex })
            assertTrue(results.items[1].snippet!!.startsWith("Deer seasons"))
            assertTrue(results.items.all { it.rects.isNotEmpty() && it.term == "deer" })
            // A blank query finds nothing rather than every character.
            assertEquals(0, runBlocking { viewer.search("   ") }!!.items.size)
            // Back (the viewer destroyed) closes the document's file.
            viewer.onDestroy()
            assertNull(viewer.pdfiumSdk!!.fileDescriptor)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutADocumentASearchGivesNoResults() {
        assertNull(runBlocking { PdfViewerFragment().search("deer") })
    }

    @Test
    fun aViewerAddressCarryingThePdfAddressOpensThePdfItself() {
        val viewer = c_2.n("https://docs.google.com/viewer?embedded=true&url=http://host/a.pdf", true, false)
        assertEquals("http://host/a.pdf", viewer.requireArguments().getString("path"))
        // A local path is kept as it is.
        assertEquals("/data/a.pdf", c_2.n("/data/a.pdf", false, true).requireArguments().getString("path"))
    }

    /** The search bar's icon (DispatchClickListener 8) finds the bar's field by its fixed id and clears the search. */
    @Test
    fun theSearchBarsIconClearsTheQueryAndTheResults() {
        val screen = View.inflate(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), R.layout.activity_main, null)
        val bar = screen.findViewById<View>(R.id.backButtonLayout)
        val field = bar.findViewById<SearchView>(R.id.searchInput).apply { setQuery("river", false) }
        val viewer = PdfViewerFragment().apply { searchResults.value = SearchResults() }
        DispatchClickListener(8, bar, viewer).onClick(bar.findViewById(R.id.searchIconView))
        assertEquals("", field.query.toString())
        assertNull(viewer.searchResults.value)
    }
}
