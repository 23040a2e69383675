package app.viewmodels

import android.app.Application
import android.os.Looper
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.KeyDateService
import com.talderix.gooutdoors.services.apiClientsOf
import com.talderix.gooutdoors.services.dataManagerServedBy
import com.talderix.gooutdoors.services.startStubServer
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

/** The key dates page: the signed-up categories' upcoming dates from the key date URL, one row each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SolleVikViewModelTest {

    @Test
    fun theSignedUpCategoriesUpcomingDatesAreListed() {
        val stub = startStubServer(RuntimeEnvironment.getApplication())
        try {
            val dataManager = dataManagerServedBy(RuntimeEnvironment.getApplication(), stub)
            val service = KeyDateService().apply {
                this.dataManager = dataManager
                apiService = apiClientsOf(dataManager)
            }
            val model = SolleVikViewModel(dataManager, service)
            // The sign-up page saves the choices; the page re-reads them when it shows again.
            dataManager.saveKeyDatePreferences(KeyDatePreferences().apply { isInitialized = true; categories = listOf(2, 1) })
            model.keyDateSettings = dataManager.getKeyDatePreferences()
            assertTrue(model.shouldFetch)
            runBlocking { model.fetchSolleVik(model.keyDateSettings.categories, model.keyDateSettings.isResident) }
            shadowOf(Looper.getMainLooper()).idle()
            // Category order, then the server's; category 1's resident-only draw (left out by the
            // server for non-residents) and its closed application period of last year (left out by the app) are not listed.
            val rows = model.solleVik.value!!
            assertEquals(listOf("Free fishing weekend", "Deer license application deadline"), rows.map { it.displayName })
            // The seed's dates are counted from today's year, so they stay upcoming (or closed) whenever this runs.
            val next = java.time.LocalDate.now().year + 1
            assertEquals("Apr 26, $next - Jun 10, $next", rows[1].date)
            assertEquals("Application", rows[1].seasonType)
            assertFalse(model.loading.value!!)
            assertFalse(model.shouldFetch)
        } finally {
            stub.stop()
        }
    }
}
