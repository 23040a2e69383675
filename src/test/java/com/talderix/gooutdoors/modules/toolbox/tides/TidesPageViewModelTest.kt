/*
 * Drives TidesPageViewModel against a local stub server. The model gets a data manager served by
 * the stub and fetches one station's predictions for a single day, and the test pumps the main
 * looper until the loading flag drops. It then checks that every prediction is dated that day,
 * that both high and low types appear, and that the model's adapter shows exactly one row per
 * prediction. The stub is stopped in finally, so it is freed even when an assertion fails.
 */
package com.talderix.gooutdoors.modules.toolbox.tides

import android.app.Application
import android.os.Looper
import com.talderix.gooutdoors.models.MapPin
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The tides page: a station of the config gets the day's highs and lows from the tide prediction URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TidesPageViewModelTest {

    @Test
    fun aStationsHighsAndLowsOfTheChosenDayLoad() {
        val stub = startStubServer(RuntimeEnvironment.getApplication())
        try {
            val dataManager = dataManagerServedBy(RuntimeEnvironment.getApplication(), stub)
            val model = TidesPageViewModel().apply { this.dataManager = dataManager }
            // A station pin as the config lists it (its id names the station).
            val pin = MapPin("32.71", "-117.17", "9410170", "Harbor Point")
            model.fetchTides(pin, LocalDate.of(2027, 1, 15), apiClientsOf(dataManager))
            // The assertion needs isLoading to be true as soon as fetchTides returns, before any
            // response has been handled.
            assertTrue(model.isLoading.value!!)
            // Polls at most 100 times with a 50 ms sleep between tries, about five seconds in all,
            // and stops as soon as loading is false. Idling the main looper lets posted LiveData
            // updates run. If loading never ends, tideData can still be null, and the !! on the
            // next line fails the test.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (model.isLoading.value == false) break
                Thread.sleep(50)
            }
            val predictions = model.tideData.value!!.predictions!!
            assertTrue(predictions.size >= 3)
            assertTrue(predictions.all { it.t!!.startsWith("2027-01-15") })
            assertEquals(setOf("H", "L"), predictions.map { it.type }.toSet())
            assertEquals(predictions.size, model.adapter.itemCount)
        } finally {
            stub.stop()
        }
    }
}
