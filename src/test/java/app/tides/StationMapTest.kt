package app.tides

import android.app.Application
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Page
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The station pages of the config open the station map, which picks its pins by the page's class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationMapTest {

    @Test
    fun eachStationPageOpensTheMapInItsOwnMode() {
        for (pageClass in listOf("GoOutdoorsTideStationsPage", "GoOutdoorsSeasStationsPage", "GoOutdoorsCurrentLocationPage")) {
            val screen = MainActivity.screenFor(Page().apply { this.pageClass = pageClass }) as MapPageFragment
            assertEquals(pageClass, screen.arguments?.getString("mode"))
        }
    }
}
