package com.talderix.gooutdoors

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.modules.AppModule
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * The app on a phone of 360 by 740 dp, drawn as a device draws: from the start, each bottom tab is
 * touched in turn and each page's controls and texts must have a size, lie on the screen and be
 * reached by a touch at their middle (no other control, nor a dialog, over them). Stored data stays
 * in memory (the app's Realm file is not opened).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp", shadows = [StoredDataInMemory::class, PhoneScreensTest.NoRealmFile::class],
    instrumentedPackages = ["com.talderix.gooutdoors.services", "app.modules"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreensTest {

    @Test
    fun eachTabFromTheStartShowsItsControlsWhereATouchReachesThem() {
        StoredDataInMemory.appConfig = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        AppLauncher.announceNetwork(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start runs (config, sync) until the bottom tabs are up, as a user waits for them.
        var waited = 0
        while (waited++ < 20 || (activity.bottomNavBall.childCount < 4 && waited < 100)) idle()
        val faults = mutableListOf<String>()
        faults += faultsOf(activity.window.decorView, "start")
        for (tab in listOf("Licenses", "Report", "Toolbox", "Home")) {
            val label = (0 until activity.bottomNavBall.childCount).map { activity.bottomNavBall.getChildAt(it) }
                .first { (it as? TextView)?.text?.toString() == tab }
            faults += touch(activity.window.decorView, label, tab)
            repeat(5) { idle() }
            faults += faultsOf(activity.window.decorView, tab)
        }
        assertEquals(emptyList<String>(), faults)
    }

    private fun idle() {
        Thread.sleep(300)
        AppLauncher.announceNetwork(RuntimeEnvironment.getApplication())
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** A finger down and up at the middle of [view]; a fault when a dialog or another control takes it. */
    private fun touch(root: View, view: View, step: String): List<String> {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return listOf("$step: a dialog covers the screen") }
        val (x, y) = middle(view)
        val taker = taker(root, x, y)
        if (taker == null || !(taker === view || isWithin(taker, view))) return listOf("$step: the touch went to ${describe(taker)}")
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        return emptyList()
    }

    /** Each shown control (a view with a click listener) or text that is 0 px, off the screen or under another control. */
    private fun faultsOf(root: View, step: String): List<String> {
        val faults = mutableListOf<String>()
        val texts = mutableListOf<Pair<View, Rect>>()
        // shownPart: the part of the screen that the nearest scrolling parent shows (its rows are cut off there).
        fun visit(view: View, shownPart: Rect?) {
            if (view.visibility != View.VISIBLE) return
            val rect = rectOf(view)
            // A page or row moved out of its scrolling parent (a pager's other pages, rows scrolled away, a closed side menu) is not shown.
            val shown = Rect(rect)
            if (shownPart != null && !shown.intersect(shownPart)) return
            val control = view.hasOnClickListeners() || (view is TextView && view.text.isNotBlank())
            if (control) {
                if (view.width == 0 || view.height == 0) faults += "$step: ${describe(view)} is 0 px"
                else if (rect.left < 0 || rect.right > root.width || (shownPart == null && (rect.top < 0 || rect.bottom > root.height))) faults += "$step: ${describe(view)} is off the screen at $rect"
                else {
                    val taker = taker(root, shown.exactCenterX(), shown.exactCenterY())
                    if (taker != null && taker !== view && !isWithin(taker, view) && !isWithin(view, taker)) faults += "$step: ${describe(view)} is under ${describe(taker)}"
                    if (view is TextView && view.text.isNotBlank()) {
                        texts.filter { Rect.intersects(it.second, shown) }.forEach { faults += "$step: ${describe(view)} lies on ${describe(it.first)}" }
                        texts += view to shown
                    }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i), if (isScrolling(view)) Rect(rect).also { if (shownPart != null) it.intersect(shownPart) } else shownPart)
        }
        visit(root, null)
        return faults
    }

    private fun isScrolling(view: View) = view is RecyclerView || view is AbsListView || view is ScrollView || view is NestedScrollView || view is DrawerLayout

    /** The view that a touch at (x, y) reaches, as ViewGroup hands it on: the topmost child under it first, else a clickable view itself. */
    private fun taker(view: View, x: Float, y: Float): View? {
        if (view.visibility != View.VISIBLE || !rectOf(view).contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) taker(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun isWithin(view: View, ancestor: View): Boolean {
        var at = view.parent
        while (at is View) { if (at === ancestor) return true; at = at.parent }
        return false
    }

    private fun rectOf(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun middle(view: View): Pair<Float, Float> = rectOf(view).let { it.exactCenterX() to it.exactCenterY() }

    private fun describe(view: View?): String = when (view) {
        null -> "nothing"
        else -> view.javaClass.simpleName + (if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "") +
            ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    }

    /** The app's Realm file in tests: an empty store that keeps nothing (what the pages read is in StoredDataInMemory). */
    @Implements(AppModule::class)
    class NoRealmFile {
        @Implementation
        fun createRealm(context: android.content.Context, key: ByteArray): Realm = empty(Realm::class.java)

        companion object {
            @Suppress("UNCHECKED_CAST")
            fun <T> empty(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                val returns = method.returnType
                when {
                    method.name == "equals" -> proxy === args!![0]
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    method.name == "toString" -> "empty ${type.simpleName}"
                    method.name == "isEmpty" -> true
                    method.name == "iterator" || method.name == "listIterator" -> emptyList<Any>().listIterator()
                    // A write runs its block on an empty store; what it copies in comes back as it is.
                    method.name == "write" || method.name == "writeBlocking" -> (args!![0] as Function1<Any?, Any?>)(empty(MutableRealm::class.java))
                    args != null && args.isNotEmpty() && args[0] != null && returns.isInstance(args[0]) && returns != Any::class.java -> args[0]
                    method.name == "find" && returns == Any::class.java -> 0L
                    method.name == "find" && !List::class.java.isAssignableFrom(returns) -> null
                    returns == java.lang.Boolean.TYPE -> false
                    returns == Integer.TYPE -> 0
                    returns == java.lang.Long.TYPE -> 0L
                    returns.isInterface -> empty(returns)
                    else -> null
                }
            } as T
        }
    }

    companion object {
        // The launcher's host: the stand-in server (reporting 2025.12.0 as the current version, as the launches use,
        // so no update notice opens first), the app pointed at it, the device key store, the report of uncaught exceptions.
        @BeforeClass
        @JvmStatic
        fun startHost() {
            System.setProperty("stub.appVersion", "2025.12.0")
            AppLauncher.startHost()
        }

        @AfterClass
        @JvmStatic
        fun stopHost() = AppLauncher.stopHost()
    }
}
