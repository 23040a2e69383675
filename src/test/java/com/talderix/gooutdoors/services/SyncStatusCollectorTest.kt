/*
 * Drives the sync bar through SyncStatusCollector by emitting hand-built WorkInfo lists and
 * checking both the bar and the shared status LiveData. Each emit runs the collector to completion
 * on the test thread and then drains the main looper, so view changes posted during the emit are
 * applied before the assertions read the bar. The work helper tags each WorkInfo like a queued
 * sync request and adds the banner tag only on request, so a test can compare a silent run with a
 * bannered one.
 */
package com.talderix.gooutdoors.services

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.talderix.gooutdoors.views.SyncBarView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** The sync bar as the sync's work states drive it (a plain Application keeps Realm out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncStatusCollectorTest {

    /**
     * The service is built on the Robolectric application, and the bar is attached to it so that
     * the collector's updates reach a real view.
     */
    private val service = SyncService(RuntimeEnvironment.getApplication())
    private val bar = SyncBarView(service.context).also { service.syncBarView = it }
    private val status = MutableLiveData<ServiceStatus>()
    /**
     * Reads the bar's only TextView child; single() throws if the bar holds no TextView or more
     * than one, so a change to the bar's layout fails here rather than in a later assertion.
     */
    private val text get() = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single().text.toString()

    private fun emit(vararg infos: WorkInfo) {
        // A new collector is made for each emit but shares the same service and status, so state
        // that outlives one emit lives on those two objects.
        runBlocking { SyncStatusCollector(service, status).emit(infos.toList()) }
        // Runs anything posted to the main looper during the emit; without this step the bar could
        // still show its state from before the emit.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * setOfNotNull drops the null that takeIf gives when banner is false, so a silent request
     * carries only the two other tags.
     */
    private fun work(state: WorkInfo.State, banner: Boolean, output: Data = Data.EMPTY, progress: Data = Data.EMPTY) =
        WorkInfo(UUID.randomUUID(), state, setOfNotNull("APIWorker", "CustomerDraroNex", "ShowSyncBanner".takeIf { banner }), output, progress)

    @Test
    fun aRunningModuleShowsOnTheBarOnlyWhenItsRequestAsksForTheBanner() {
        val running = workDataOf("ModuleID" to "CustomerDraroNex")
        emit(work(WorkInfo.State.RUNNING, banner = false, progress = running))
        assertFalse(bar.showing)
        // The status reports loading even though the bar stays hidden, so the status follows the
        // running state whether or not the banner tag is present.
        assertEquals(ServiceStatus.IsLoading, status.value)

        emit(work(WorkInfo.State.RUNNING, banner = true, progress = running))
        assertTrue(bar.showing)
        assertEquals("Syncing customer draro nex…", text)
    }

    @Test
    fun aFinishedSyncTellsOfRefusedReportsElseHidesTheBar() {
        // A succeeded work whose output has the HarvestReportError flag keeps the bar visible with
        // the waiting-reports message.
        emit(work(WorkInfo.State.SUCCEEDED, banner = true, output = workDataOf("HarvestReportError" to true)))
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("Harvest reports are waiting to be sent.", text)

        // The same success without that flag hides the bar and completes the status.
        emit(work(WorkInfo.State.SUCCEEDED, banner = true))
        assertFalse(bar.showing)
        assertEquals(ServiceStatus.Complete, status.value)
    }
}
