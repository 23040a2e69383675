package com.talderix.gooutdoors

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talderix.gooutdoors.stub.StubServer
import keystore.AndroidKeyStoreStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start, with Robolectric as the app's host (not a test: its name keeps it out of `mvn test`):
 *
 *     mvn -q -pl app -am test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 *
 * It does the host's part only: starts the stand-in server, points the app's settings at it, installs
 * the device key store, launches MainActivity, lets its start-up run, saves the screen to
 * app/target/screen.png and prints the screen's texts; -Dlaunch.page=<name> first opens that page of the config.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        repeat(Integer.getInteger("launch.seconds", 20)) {
            Thread.sleep(500)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        // -Dlaunch.page=<page name of the config> opens that page after the start, as a tap would.
        System.getProperty("launch.page")?.let { name ->
            activity.navigateToPageName(null, name)
            repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/screen.png; its texts:")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        private var server: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startHost() {
            val stub = StubServer.start(Integer.getInteger("stub.port", 0))
            server = stub
            System.setProperty("gooutdoors.rackspace.url", stub.baseUrl + "/")
            System.setProperty("gooutdoors.version.url", stub.baseUrl + "/")
            System.setProperty("sytenix.serviceUrl", stub.baseUrl)
            AndroidKeyStoreStandIn.install()
            // The device's runtime reports a thread's uncaught exception (Crashlytics hands it on to this handler).
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }

        @AfterClass
        @JvmStatic
        fun stopHost() {
            server?.stop()
        }
    }
}
