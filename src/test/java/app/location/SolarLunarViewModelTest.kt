/*
 * Tests SolarLunarViewModel twice: once against a stub server with a place and a date, and once
 * with nothing set. modelServedBy wires a SolarLunarService to a data manager served by the given
 * stub and hands it to the model. Each test runs loadSolarLunarData blocking, then idles the main
 * looper so values posted to the LiveData fields are delivered before days, formattedDate,
 * moonPhase and showError are read.
 */
package app.location

import android.app.Application
import android.location.Location
import android.os.Looper
import com.talderix.gooutdoors.services.SolarLunarService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The sun and moon page: a month of days from the chosen date for the place, from the solar-lunar URL with its key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolarLunarViewModelTest {

    private fun modelServedBy(stub: StubServer) = SolarLunarViewModel().apply {
        val dataManager = dataManagerServedBy(RuntimeEnvironment.getApplication(), stub)
        // The service's data manager and its API clients both come from the same stub-served data
        // manager, so the service's calls reach the stub.
        service = SolarLunarService(RuntimeEnvironment.getApplication()).apply {
            this.dataManager = dataManager
            apiService = apiClientsOf(dataManager)
        }
    }

    @Test
    fun aMonthOfSunAndMoonTimesLoadsForThePlaceAndDate() {
        // Port 0 lets the stub take a free port; the finally block stops it even when an assertion
        // fails.
        val stub = StubServer.start(0)
        try {
            val model = modelServedBy(stub)
            model.location = Location("test").apply { latitude = 44.37; longitude = -100.35 }
            model.selectedDate.value = LocalDate.of(2027, 6, 21)
            runBlocking { model.loadSolarLunarData() }
            shadowOf(Looper.getMainLooper()).idle()
            val days = model.days.value!!
            // The list holds 31 entries, with the chosen date first.
            assertEquals(31, days.size)
            assertEquals("2027-06-21", days[0].date)
            assertNotNull(days[0].sunrise)
            assertEquals("2027-06-21", model.formattedDate.value)
            // The model's moon phase is taken from the first day, which is the chosen date.
            assertEquals(days[0].moonPhase, model.moonPhase.value)
            assertEquals(false, model.showError.value)
        } finally {
            stub.stop()
        }
    }

    @Test
    fun withoutAPlaceTheErrorIsRaised() {
        // Neither a location nor a service is set. The load therefore ends with showError true and
        // days left null.
        val model = SolarLunarViewModel()
        runBlocking { model.loadSolarLunarData() }
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if showError was never set.
        assertTrue(model.showError.value!!)
        assertEquals(null, model.days.value)
    }
}
