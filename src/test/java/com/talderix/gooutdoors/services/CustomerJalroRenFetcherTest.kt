/*
 * Calls GameCheckService.customerJalroRenFetcher with an encrypted customer id and the stub's
 * harvest URL. It then checks that the parsed history holds records, all for customer 1001, each
 * with a confirmation number and a submission date.
 */
package com.talderix.gooutdoors.services

import android.app.Application
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The harvest history that the CustomerJalroRen module fetches for a customer, read into the records the history page lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerJalroRenFetcherTest {
    private val stub = StubServer.start(0)

    @After
    fun stop() = stub.stop()

    @Test
    fun aCustomersReportedHarvestsComeBackAsTheirRecords() = runBlocking {
        val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
        val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
        val service = GameCheckService(context).apply {
            this.dataManager = dataManager
            apiService = apiClientsOf(dataManager)
            encryptionService = EncryptionService(context)
        }
        // The customer id is sent encrypted by encryptCid, whose null result would fail at the !!.
        // Records that all name 1001 tie the answer to the id that was sent.
        val history = service.customerJalroRenFetcher(EncryptionService(context).encryptCid(1001)!!, stub.baseUrl + "/api/gamecheck/harvests")!!
        val records = history.harvestRecords!!
        assertTrue(records.isNotEmpty())
        assertEquals(setOf(1001), records.map { it.customerId }.toSet())
        assertTrue(records.all { it.confirmationNumber != null && it.dateSubmitted != null })
    }
}
