/*
 * Runs the PendingOfflineReports module of APIWorker against a stub server, with AppDataManager's
 * report storage replaced by the StoredReports shadow. Completed feral swine transports are sent
 * and then cleared; an offline report that the server returns for a missing answer is moved to the
 * resumed list, with its error question ids set and its id published. Because the shadow's lists
 * and APIWorker's y and z are shared by every test, stop resets them after each test. The main
 * looper is drained before y or z is read.
 */
package com.talderix.gooutdoors.workers

import android.app.Application
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.talderix.gooutdoors.models.FormAnswer
import com.talderix.gooutdoors.models.QuestionType
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.stub.StubServer
import io.realm.kotlin.ext.realmDictionaryOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** At the start, the PendingOfflineReports sync sends the completed feral swine transports in one bulk call and hands on the reports sent back for answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.talderix.gooutdoors.services"], shadows = [PendingOfflineReportsTest.StoredReports::class])
class PendingOfflineReportsTest {

    /** The saved reports, in memory in place of Realm: the offline reports, the completed transports, the unfinished ones. */
    @Implements(AppDataManager::class)
    class StoredReports {
        @Implementation
        fun getOfflineHarvestSubmissions(): List<SaveHarvestRecordRequest> = offline.toList()

        @Implementation
        suspend fun addResumeHarvestReport(report: SaveHarvestRecordRequest) {
            // Moves the report from offline to resumed and calls makeIsResumeRecord on it first.
            offline.remove(report)
            resumed += report.apply { makeIsResumeRecord() }
        }

        @Implementation
        fun getAllCompletedFeralSwineReports(): List<SaveHarvestRecordRequest> = transports.toList()

        @Implementation
        suspend fun deleteSwineCompletedTransportProgress() = transports.clear()

        /**
         * These lists belong to the class, not to an instance, so they are shared by every
         * shadowed data manager and remain from one test to the next unless cleared.
         */
        companion object {
            val transports = mutableListOf<SaveHarvestRecordRequest>()
            val offline = mutableListOf<SaveHarvestRecordRequest>()
            val resumed = mutableListOf<SaveHarvestRecordRequest>()
        }
    }

    private val stub = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
    /**
     * The config is loaded online so that the API clients built in worker() point at this test's
     * stub.
     */
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }

    @After
    fun stop() {
        stub.stop()
        // Both values are set back to null so that the next test does not read this test's
        // results.
        APIWorker.y.value = null
        APIWorker.z.value = null
        StoredReports.offline.clear()
        StoredReports.resumed.clear()
    }

    private fun worker(module: String): APIWorker {
        // Only the module id is given; this module uses no customer or sync-type input.
        return APIWorker(context, workerParameters(workDataOf("MODULE_ID_PARAM" to module))).also {
            it.dataManager = dataManager
            it.gameCheckService = GameCheckService(context).apply { this.dataManager = this@PendingOfflineReportsTest.dataManager; apiService = apiClientsOf(dataManager) }
            // The worker's realm is the data manager's own realmManager, so both use one store.
            it.realm = dataManager.realmManager
        }
    }

    @Test
    fun aCompletedFeralSwineTransportIsSentInBulkAndCleared() = runBlocking {
        // A single completed transport on form 102, flagged as a completed feral swine report.
        StoredReports.transports += SaveHarvestRecordRequest().apply {
            formId = 102
            encryptedCID = EncryptionService(context).encryptCid(1001)!!
            isFeralSwine = true
            isFeralSwineComplete = true
            newFormResponse = realmDictionaryOf(
                "1" to FormAnswer("2026-11-02", QuestionType.Date),
                "2" to FormAnswer("3", QuestionType.TextBox),
                "3" to FormAnswer("12 Mill Road, Aiken SC", QuestionType.Address)
            )
        }
        assertEquals(ListenableWorker.Result.success(), worker("PendingOfflineReports").doWork())
        // The list is emptied by deleteSwineCompletedTransportProgress after the bulk send.
        assertEquals(emptyList<SaveHarvestRecordRequest>(), StoredReports.transports)
        shadowOf(Looper.getMainLooper()).idle()
        // The assertion message is the received value, so a failure shows what was returned in
        // place of the GC confirmation.
        assertTrue(APIWorker.y.value.orEmpty(), APIWorker.y.value.orEmpty().startsWith("GC"))
    }

    /** An offline report that the server sends back for an answer (here the deer's sex) stays as an unfinished report naming it, and its id goes to the post report. */
    @Test
    fun anOfflineReportSentBackForAnAnswerComesBackForItsPostReport() = runBlocking {
        val report = SaveHarvestRecordRequest().apply {
            formId = 101
            encryptedCID = EncryptionService(context).encryptCid(1001)!!
            // Only questions 1 and 2 are answered; question 3 is left out.
            newFormResponse = realmDictionaryOf("1" to FormAnswer("11/02/2026", QuestionType.Date), "2" to FormAnswer("Hughes", QuestionType.CodeTable))
        }
        StoredReports.offline += report
        // The Result is not checked; the test checks where the report ended up.
        worker("PendingOfflineReports").doWork()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(report), StoredReports.resumed)
        // The server's error names question 3, the one left unanswered, and the report records it.
        assertEquals(listOf(3), report.errorQuestionIds.toList())
        // z holds a list with only this report's id.
        assertEquals(listOf(report.id), APIWorker.z.value)
    }
}
