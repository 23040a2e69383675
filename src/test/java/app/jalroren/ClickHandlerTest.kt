/*
 * Checks ClickHandler's positive answer on the key-date sign-up prompt. The handler gets a
 * SolleVikFragment whose data manager and Braze tracker are set by hand, a customer with id 1001,
 * the sign-up choices and 2. It is then clicked with BUTTON_POSITIVE on an AlertDialog that is
 * never shown. The result is read in two places: the notification preference stored through the
 * page's data manager, and the Tealium dispatches of the instance built here. Firebase is started
 * first so that code reaching it has an instance.
 */
package app.jalroren

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import app.analytics.BrazeTracker
import app.analytics.TealiumHelper
import app.sollevik.SolleVikFragment
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.KeyDatePreferences
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.startFirebase
import com.tealium.core.Environment
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Key-date sign-up: a yes to key-date notifications is stored and the sign-up choices go out as the "KeyDateSignup" event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickHandlerTest {

    @Test
    fun aYesToKeyDateNotificationsStoresItAndSendsTheSignUpOfThePrimaryUser() {
        val app = RuntimeEnvironment.getApplication()
        startFirebase(app)
        // A DEV Tealium instance whose dispatches are read at the end; the tracker's helper sends
        // through it via dispatcher.
        val tealium = Tealium.create("keyDates", TealiumConfig(app, "account", "profile", Environment.DEV))
        // The key dates page as its base fills it on attach.
        val page = SolleVikFragment().apply {
            dataManager = AppDataManager(app)
            brazeHelper = BrazeTracker(app).apply { tealiumHelper = TealiumHelper().apply { dispatcher = tealium } }
        }
        // Resident and waterfowl are set to true; big game keeps its default; one category is
        // chosen.
        val choices = KeyDatePreferences().apply { isInitialized = true; isResident = true; isWaterfowl = true; categories = listOf(5) }

        ClickHandler(page, Customer().apply { id = 1001 }, choices, 2)
            .onClick(AlertDialog.Builder(app).create(), DialogInterface.BUTTON_POSITIVE)

        // After the yes, the stored preference reads back as 1.
        assertEquals(1, page.dataManager.getKeyDateNotificationPreference())
        // single() also fails the test if the click sent no event or more than one.
        val sent = tealium.dispatches.single().payload()
        assertEquals("KeyDateSignup", sent["tealium_event"])
        assertEquals("1001", sent["customerId"])
        // The flags arrive as strings in resident, waterfowl, big-game order. Big game was never
        // set in the choices, so it reads "false".
        assertEquals(listOf("true", "true", "false"), listOf(sent["isResident"], sent["isWaterfowl"], sent["isBigGame"]))
    }
}
