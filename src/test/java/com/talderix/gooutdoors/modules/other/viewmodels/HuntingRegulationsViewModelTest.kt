/*
 * Covers HuntingRegulationsViewModel's handbook list, download and delete against a StubServer
 * that is started fresh for each test. runWithMainLooper runs the view model's work on
 * Dispatchers.IO while repeatedly idling Robolectric's main looper, so work posted to the main
 * thread has run before the assertions. The first test lists the server's handbooks, downloads the
 * first into externalCacheDir/regulations and deletes it through DeleteClickListener. The other
 * tests check that inactive entries are dropped, and that a missing file produces a failure toast
 * and saves nothing.
 */
package com.talderix.gooutdoors.modules.other.viewmodels

import android.app.Application
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import app.regulations.DeleteClickListener
import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.models.RegulationExternalList
import com.talderix.gooutdoors.services.startStubServer
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.HuntingDataApi
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.pdfium.PdfiumSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Handbooks: the online list from the server, a download into the cache folder, and its delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HuntingRegulationsViewModelTest {

    /**
     * Assigned in startServer before each test and stopped in stopServer after it.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so the application context is looked up on each use.
     */
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // With Firebase started as the application does (the analytics of a download need it).
        server = startStubServer(context)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs block off the main thread while the main looper runs what it posts there. */
    private fun <T> runWithMainLooper(block: suspend CoroutineScope.() -> T): T {
        // async starts at once on IO, and block runs with the CoroutineScope as its receiver, so
        // callers can pass this to view model methods.
        val work = CoroutineScope(Dispatchers.IO).async(block = block)
        // Robolectric's main looper runs posted work only when idled, so without this loop
        // anything the block waits on from the main thread would never run; the 5 ms sleep keeps
        // the loop from spinning hard.
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One last idle runs whatever the block posted just before it finished.
        shadowOf(Looper.getMainLooper()).idle()
        // The job is already complete, so await returns at once and rethrows any exception the
        // block threw.
        return runBlocking { work.await() }
    }

    /** The handbook service as the list page builds it from the config's getRegulationHandbooks. */
    private fun handbookApi(): HuntingDataApi =
        ApiClientFactory(context).apply { dataManager = AppDataManager(context) }
            .createHuntingRegulationInterface(server.baseUrl + "/handbooks.gov/")!!

    @Test
    fun onlineHandbookIsListedDownloadedIntoTheCacheAndDeleted() {
        val viewModel = HuntingRegulationsViewModel()
        val api = handbookApi()
        runWithMainLooper {
            // execute() blocks for the response, which is why it runs inside the IO block and not
            // on the test thread.
            viewModel.generateRegulationsAdapter(this, api.getHuntingRegulationsData("regulations").execute().body())
        }
        assertEquals(listOf("Hunting Handbook 2026", "Fishing Handbook 2026"), viewModel.seasonStart.value!!.map { it.title })
        // The adapter holds one item for each listed handbook.
        assertEquals(2, viewModel.regulationsAdapter.itemCount)

        val handbook = viewModel.seasonStart.value!![0]
        // The download button makes the folder first (ActionClickListener).
        File(context.externalCacheDir, "regulations").mkdir()
        // Position 0 is the handbook being downloaded.
        runWithMainLooper { viewModel.downloadRegulationFile(api, handbook.fileName, 0, context) }
        // The folder is named after the title with spaces made underscores, so Hunting Handbook
        // 2026 becomes Hunting_Handbook_2026.
        val folder = File(context.externalCacheDir, "regulations/Hunting_Handbook_2026")
        val pdf = File(folder, "hunting-2026.pdf")
        assertEquals("Handbook downloaded", ShadowToast.getTextOfLatestToast())
        // After the download finishes, regulationsLoaded is back to false.
        assertFalse(viewModel.regulationsLoaded.value!!)
        // The saved copy is the server's handbook (three pages) and its cover sits in a folder named by the date's digits.
        val sdk = PdfiumSDK().apply { openDocument(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)) }
        // Opening the saved file read-only and counting three pages shows it is the whole document
        // the server sent.
        assertEquals(3, sdk.nativeGetPageCount(sdk.documentPointer))
        // length() is 0 for a missing file, so the cover must exist and hold data.
        assertTrue(File(folder, "20260715000000/cover-hunting.png").length() > 0)

        // The listener is called directly with a null view; position 0 is the downloaded handbook.
        DeleteClickListener(viewModel, 0, context).onClick(null, 0)
        assertFalse(folder.exists())
        // Deleting removes the folder and also drops the handbook from the list.
        assertEquals(listOf("Fishing Handbook 2026"), viewModel.seasonStart.value!!.map { it.title })
    }

    @Test
    fun onlyActiveHandbooksAreListed() {
        val viewModel = HuntingRegulationsViewModel()
        // The two entries differ in the first flag: true keeps Current and false drops Withdrawn.
        val list = RegulationExternalList().apply {
            add(Regulation(true, "a.png", "", "", "a.pdf", "", "", 1, "Current"))
            add(Regulation(false, "b.png", "", "", "b.pdf", "", "", 2, "Withdrawn"))
        }
        runWithMainLooper { viewModel.generateRegulationsAdapter(this, list) }
        assertEquals(listOf("Current"), viewModel.seasonStart.value!!.map { it.title })
    }

    @Test
    fun aFailedDownloadSavesNothingAndSaysSo() {
        val viewModel = HuntingRegulationsViewModel()
        // seasonStart is set directly so that position 0 names the Gone entry without fetching a
        // list.
        viewModel.seasonStart.value = listOf(Regulation(true, "", "", "", "missing.pdf", "", "", 9, "Gone"))
        File(context.externalCacheDir, "regulations").mkdir()
        // Here the full file URL is passed where the first test passed handbook.fileName.
        runWithMainLooper { viewModel.downloadRegulationFile(handbookApi(), server.baseUrl + "/files/regulations/missing.pdf", 0, context) }
        assertEquals("Handbook download failed", ShadowToast.getTextOfLatestToast())
        // The folder is named after the title Gone, and no file is written there.
        assertFalse(File(context.externalCacheDir, "regulations/Gone/missing.pdf").exists())
    }
}
