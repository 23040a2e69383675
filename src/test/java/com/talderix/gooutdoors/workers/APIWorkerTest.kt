/*
 * Runs APIWorker directly through doWork, using parameters that record every progress update, and
 * checks which Result comes back. The progress list captures the module id the worker reports to
 * the sync bar. Two tests start their own stub server and point a data manager's config at it: one
 * reads harvest limits through the API client, and the other connects the worker's services to
 * that manager so that an unknown customer leads to a retry. The try/finally blocks stop the stub
 * even when an assertion fails.
 */
package com.talderix.gooutdoors.workers

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.workDataOf
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The worker SyncService queues, run as WorkManager runs it (a plain Application keeps Realm out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APIWorkerTest {

    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private val progress = mutableListOf<Data>()

    private fun worker(input: Data): APIWorker {
        // Every setProgress call from the worker is appended to progress, in order.
        return APIWorker(RuntimeEnvironment.getApplication(), workerParameters(input) { progress.add(it) })
    }

    @Test
    fun aQueuedModuleRunsAndNamesItselfToTheSyncBar() = runBlocking {
        // As SyncService queues a customer module; with no customer left to sync it is done at once.
        val input = workDataOf("CUSTOMER_ID_PARAM" to IntArray(0), "MODULE_ID_PARAM" to "CustomerDraroNex", "SYNC_TYPE_PARAM" to "OnDataExpired")
        // An empty customer array gives the module nothing to sync, so it succeeds after reporting
        // its module id exactly once.
        assertEquals(ListenableWorker.Result.success(), worker(input).doWork())
        assertEquals(listOf("CustomerDraroNex"), progress.map { it.getString("ModuleID") })
    }

    @Test
    fun theHarvestLimitsThatTheModuleFetchesReadIntoTheirStoredTypes() = runBlocking {
        // The module stores what GoOutdoorsApi.getHarvestLimits reads; each list of it needs its own Gson adapter.
        val stub = StubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
            // The online config is loaded first, because the API clients are built from that
            // config.
            val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
            // The !! fails the test if no gamecheck interface can be created from the loaded
            // config.
            val limits = apiClientsOf(dataManager).createGamecheckInterface()!!.getHarvestLimits()
            assertTrue(limits.harvestLimitRules.isNotEmpty())
            assertTrue(limits.tagLimitStatuses.isNotEmpty())
        } finally {
            stub.stop()
        }
    }

    @Test
    fun theHardCardModuleIsRetriedWhenTheServerDoesNotKnowTheCustomer() = runBlocking {
        // The request for a customer the server does not know fails, and the loader answers an empty response.
        val stub = StubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
            val data = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
            val encryption = EncryptionService(context)
            // 4242 is a customer id the stub does not know.
            val input = workDataOf("CUSTOMER_ID_PARAM" to intArrayOf(4242), "MODULE_ID_PARAM" to "CustomerDraroNex", "SYNC_TYPE_PARAM" to "OnDemand")
            // The worker, its licence service and the API clients all share one data manager and
            // one encryption service.
            val worker = worker(input).apply {
                dataManager = data; encryptionService = encryption
                licenseService = LicenseService(context).apply { apiService = apiClientsOf(data); dataManager = data; encryptionService = encryption }
            }
            assertEquals(ListenableWorker.Result.retry(), worker.doWork())
        } finally {
            stub.stop()
        }
    }

    @Test
    fun aRequestWithoutAKnownModuleFails() = runBlocking {
        // An unknown module id fails before anything is reported, which the empty progress list
        // confirms.
        assertEquals(ListenableWorker.Result.failure(), worker(workDataOf("MODULE_ID_PARAM" to "NoSuchModule")).doWork())
        assertEquals(emptyList<Data>(), progress)
    }
}
