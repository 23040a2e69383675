package com.talderix.gooutdoors.services

import android.app.Application
import com.talderix.gooutdoors.models.Priority
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The update check of the start (CheckAppUpdate): this version, as the server reports it,
 * is past the threshold, so the newest update for it is fetched; one above Medium shows the notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateServiceTest {
    private val stub = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication().also { startFirebase(it) }
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    private val service = AppUpdateService(context).apply {
        dataManager = this@AppUpdateServiceTest.dataManager
        realmManager = this@AppUpdateServiceTest.dataManager.realmManager
        apiService = apiClientsOf(this@AppUpdateServiceTest.dataManager)
    }

    @After
    fun stop() {
        stub.stop()
        System.clearProperty("gooutdoors.version.url")
    }

    @Test
    fun theStartFindsTheUpdateThatRestrictsThisVersion() = runBlocking {
        System.setProperty("gooutdoors.version.url", stub.baseUrl + "/")
        val update = service.getUpdateInfo(true)!!
        assertEquals(Priority.MediumHigh, update.priority)
        assertTrue(update.isCompatible() && update.priority > Priority.Medium)
    }

    @Test
    fun withoutTheVersionNoNoticeIsShown() = runBlocking {
        // The version server does not answer (no setting points at it): the check gives up.
        assertNull(service.getUpdateInfo(true))
    }
}
