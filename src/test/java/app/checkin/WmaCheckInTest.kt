/*
 * Runs one WMA check-in cycle against a local stub server: the service syncs a customer's events,
 * the view model is filled as WMAListFragment.refresh fills it, and a check-in then a check-out go
 * through saveWMAForm. After each step the status of event 22 and the check-ins left are read
 * back. The fields are built in declaration order, since the data manager is given the stub and
 * the service is given the data manager.
 */
package app.checkin

import android.app.Application
import com.talderix.gooutdoors.models.ParticipationStatus
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel
import com.talderix.gooutdoors.services.startFirebase
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.OfflineWmaSyncService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.getAllWMAEvents
import com.talderix.gooutdoors.stub.StubServer
import com.talderix.gooutdoors.utilities.LicenseUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The WMA event list's check-in and check-out: the service calls WMAListFragment makes on
 * the server, and the view model's reading of what comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WmaCheckInTest {
    private val stub = StubServer.start(0)
    private val context = RuntimeEnvironment.getApplication().also { context ->
        // As the application does at its start (a failed call is reported to Crashlytics).
        startFirebase(context)
    }
    /**
     * The config is fetched from the stub once here, before the service below is handed this data
     * manager.
     */
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }
    private val service = OfflineWmaSyncService(context).apply {
        this.dataManager = this@WmaCheckInTest.dataManager
        apiService = apiClientsOf(this@WmaCheckInTest.dataManager).apply { utilities = LicenseUtils() }
        encryptionService = EncryptionService(context)
    }
    private val viewModel = WMAListViewModel()

    @After
    fun stop() = stub.stop()

    // What WMAListFragment.refresh hands the view model for the customer.
    private suspend fun refresh(cid: Int) {
        // The first non-null assertion is on the sync result and the second on its customer part,
        // so a missing answer from the stub fails the test at once.
        val customer = service.syncCustomerWMA(cid)!!.second!!
        viewModel.customerEvents = customer.customerWMAEvents.orEmpty()
        viewModel.checkInsAvailable = customer.eventCheckInsAvailable
        // applyFilters recomputes the view model's shown events from the values just set, so each
        // check after a refresh sees the new state.
        viewModel.applyFilters()
    }

    @Test
    fun aLicenseHolderChecksInToAYearRoundEventAndOutAgain() = runBlocking {
        viewModel.parentEvents.value = service.apiService.createWMAInterface()!!.getAllWMAEvents().events
        refresh(1001)
        assertEquals(CheckInStatus.CheckIn, viewModel.getCheckInStatus(22))
        assertEquals(2, viewModel.checkInsAvailable)

        // The availability for event 22 is asked before signing in; its dates and per-day counts
        // go into the WmaInfo the check-in request is built from.
        val availability = service.getDailyParticipantsAvailable(7, 22)!!
        assertEquals(ParticipationStatus.Available, availability.participationStatus)
        val info = WmaInfo(1001, 22, "Prairie Dog Shooting Sign-In", CheckInStatus.CheckIn,
            availableDays = availability.availableDates, participantAvailability = availability.participantAvailability)
        assertTrue(info.showParticipantsAvailable)
        assertEquals(4, info.participantAvailability!!.first().participantsAvailable)

        val checkIn = service.saveWMAForm(viewModel.signInRequest(info, context))!!
        // The server's message is the assertion text, so a refused check-in shows why.
        assertTrue(checkIn.message, checkIn.success)
        assertNotNull(checkIn.wmaSignInId)
        // After the check-in the same event offers check-out, and the check-ins left drop from 2
        // to 1.
        refresh(1001)
        assertEquals(CheckInStatus.CheckOut, viewModel.getCheckInStatus(22))
        assertEquals(1, viewModel.checkInsAvailable)

        // The check-out takes its status from the view model, CheckOut at this point, and must be
        // answered with the sign-in id of the check-in it closes.
        val out = WmaInfo(1001, 22, "Prairie Dog Shooting Sign-In", viewModel.getCheckInStatus(22))
        assertEquals(checkIn.wmaSignInId, service.saveWMAForm(viewModel.signInRequest(out, context))!!.wmaSignInId)
        refresh(1001)
        assertEquals(CheckInStatus.CheckIn, viewModel.getCheckInStatus(22))
        // The event checked out of leaves the list until checked-out events are shown.
        assertTrue(viewModel.selectedEvents.value!!.flatMap { it.wmaEvents }.none { it.id == 22 })
    }
}
