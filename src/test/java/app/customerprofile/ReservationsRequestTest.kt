/*
 * Checks the customer-reservations call end to end against the stub server. A data manager is
 * pointed at the stub and loads the config online. The test then builds the request from an
 * encrypted customer id and the config's day-use flag, runs the call synchronously through the
 * license client, and compares the facility and site pairs that come back. JUnit builds a new
 * instance for each test, so each test starts its own stub and stops it afterwards.
 */
package app.customerprofile

import android.app.Application
import com.talderix.gooutdoors.models.CustomerReservationRequest
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GlobalConfigHolder
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startStubServer
import com.talderix.gooutdoors.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * My Reservations: ReservationsFragment.loadReservations asks the server for the reservations of the
 * customer by the id it encrypted, with the config's day-use setting, and lists what comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReservationsRequestTest {
    private val context = RuntimeEnvironment.getApplication()
    private val stub: StubServer = startStubServer(context)
    /**
     * getConfigFromOnline runs while the test instance is built, so it has run before the test
     * body reads GlobalConfigHolder.
     */
    private val dataManager = dataManagerServedBy(context, stub).also { it.getConfigFromOnline() }

    @After
    fun stop() = stub.stop()

    @Test
    fun theCustomersReservationsComeForTheEncryptedIdWithoutTheDayUseOnes() {
        val cid = EncryptionService(context).encryptCid("1001").toString()
        // A missing config or reservations section falls back to false, so the request then asks
        // without day-use reservations.
        val showDayUse = GlobalConfigHolder.globalConfig?.reservations?.showDayUseReservations ?: false
        // The encrypted id is trimmed before it goes into the request; a null license client fails
        // the test at the !! with an exception, not an assertion.
        val call = apiClientsOf(dataManager).createLicenseInterface()!!.getCustomerReservation(CustomerReservationRequest(cid.trim(), showDayUse))

        // execute() runs on this thread, and a missing body or list ends in a
        // NullPointerException.
        val reservations = call.execute().body()!!.customerReservations!!
        // Comparing whole lists also checks the count and order: exactly one reservation, at that
        // facility and site.
        assertEquals(listOf("Oahe Downstream Campground" to "B-14"), reservations.map { it.facilityName to it.siteNumber })
    }
}
