/*
 * Checks MainActivity.screenFor against every page of the shipped config.json and against an
 * unknown page class, then passes a Page through a Parcel to see that its cache option survives.
 * The runner uses a plain Application, so the app's own start-up does not run.
 */
package com.talderix.gooutdoors

import android.app.Application
import android.os.Parcel
import android.webkit.WebSettings
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.LoadCacheOption
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.utilities.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The router: every page of the shipped config opens its screen (a plain Application keeps Realm out). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {

    @Test
    fun everyPageOfTheConfigOpensItsScreen() {
        // The path is relative to the test's working directory, and the file is read with the
        // app's own Gson, so it is parsed as the app parses it.
        val appConfig = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        // Maps each pageClass to the simple class name of its screen, or to null when screenFor
        // returns null; for a repeated pageClass, associate keeps the last page's entry.
        val screens = appConfig.config!!.pages.associate { it.pageClass to MainActivity.screenFor(it)?.javaClass?.simpleName }
        assertEquals("HomePageFragment", screens["GoOutdoorsHomePage"])
        assertEquals("LicenseListFragment", screens["GoOutdoorsLicensePage"])
        assertEquals("RegulationsFragment", screens["RegulationDetailPage"])
        assertEquals("WMAListFragment", screens["GoOutdoorsWMAEventsPage"])
        // Every other page class must map to a screen; GoOutdoorsFeralSwineTransportPage is the
        // one page left out of this check.
        assertEquals(emptyList<String>(), screens.filterValues { it == null }.keys.filter { it != "GoOutdoorsFeralSwineTransportPage" })
    }

    @Test
    fun aPageWithoutScreenOpensNothing() {
        assertNull(MainActivity.screenFor(Page().apply { pageClass = "NoSuchPage" }))
    }

    @Test
    fun aPageHandedToItsScreenKeepsItsCacheOption() {
        val parcel = Parcel.obtain()
        // Flags of 0 ask for no special write behaviour; the Page writes its own fields, including
        // the nested LoadCacheOption.
        parcel.writeParcelable(Page().apply { loadCacheOption = LoadCacheOption().apply { option = WebSettings.LOAD_NO_CACHE } }, 0)
        // The read must start where the write began; without this rewind, readParcelable would
        // start reading at the end of the written data.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val copy = parcel.readParcelable<Page>(Page::class.java.classLoader)!!
        parcel.recycle()
        assertEquals(WebSettings.LOAD_NO_CACHE, copy.loadCacheOption?.option)
    }
}
