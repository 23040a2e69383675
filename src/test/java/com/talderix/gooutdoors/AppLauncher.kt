package com.talderix.gooutdoors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkManager
import com.talderix.gooutdoors.models.ModuleId
import com.talderix.gooutdoors.stub.StubServer
import keystore.AndroidKeyStoreStandIn
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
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
// The device's parts that Robolectric lacks: PdfRenderer, Play services' fused location and maps, the geocoder, the WebView's engine.
@org.robolectric.annotation.Config(shadows = [HostPdfRenderer::class, HostFusedLocationProvider::class, HostGoogleMap::class, HostGeocoder::class, HostWebView::class],
    instrumentedPackages = ["com.google.android.gms.internal.location", "com.google.android.gms.maps"], qualifiers = "w360dp-h740dp")
// A phone of 360 by 740 dp, drawn as a device draws (real text sizes), so the saved screen shows what a user sees.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        // The device is online before the app starts (its start asks for the config online only then).
        announceNetwork(RuntimeEnvironment.getApplication())
        // A device names the app's process after its package; Robolectric leaves the name unset when the manifest's
        // application has meta-data, and WorkManager would then take this for a secondary process and run no work.
        RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.processName ?: it.packageName }
        // -Dlaunch.location=<lat>,<lng>: the app may use the device's location, last known at that place.
        System.getProperty("launch.location")?.split(',')?.let { (lat, lng) ->
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLastKnownLocation(
                android.location.LocationManager.GPS_PROVIDER,
                android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = lat.toDouble(); longitude = lng.toDouble() })
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shown = activity
        repeat(Integer.getInteger("launch.seconds", 20)) {
            Thread.sleep(500)
            announceNetwork(activity)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
        // -Dlaunch.link=<uri> hands a link to the app as Braze does for a push or in-app message (deepLinkHandler).
        System.getProperty("launch.link")?.let { link ->
            MainApplication.instance.deepLinkHandler.handle(android.net.Uri.parse(link))
            repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        }
        // -Dlaunch.page=<page name of the config> opens that page after the start, as a tap would.
        // "Page>step>step": each step then taps the first shown view whose text starts with the step
        // ('_' for a space), or with "#name" the first shown view of that id, as a tap would.
        System.getProperty("launch.page")?.split('>')?.let { steps ->
            activity.navigateToPageName(null, steps[0])
            repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
            for (step in steps.drop(1)) {
                startedActivity()?.let { shown = it }
                // "#name=text" types the text into the shown field of that id; a shown dialog is searched first.
                // The latest dialog, then the app's own dialog pages (a DialogFragment shown over the activity), then the activity.
                // A page's own sheets (shown by its child fragment manager) count too.
                fun withChildren(fragments: List<androidx.fragment.app.Fragment>): List<androidx.fragment.app.Fragment> =
                    fragments.flatMap { listOf(it) + if (it.isAdded) withChildren(it.childFragmentManager.fragments) else emptyList() }
                val pages = withChildren((shown as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
                    .filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }
                val roots = (listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + pages + shown.window.decorView).distinct()
                // "@menu" opens the side menu, as the toolbar's menu button does (a closed menu is not shown).
                if (step == "@menu") {
                    // Without the slide: the host draws no frames, so a sliding menu would not come in.
                    activity.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false)
                    repeat(5) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "<" goes back, as the device's back button does.
                if (step == "<") {
                    println("Back")
                    // An open (or closing) side menu is closed, as Back does, without the slide the host can't draw.
                    if (activity.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
                        activity.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START, false)
                        repeat(5) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                        continue
                    }
                    if (shown !== activity) { shown.onBackPressed(); if (shown.isFinishing) shown = activity } else
                    activity.onBackPressedDispatcher.onBackPressed()
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "?text" submits the text in the first shown search field.
                if (step.startsWith("?")) {
                    val field = roots.firstNotNullOfOrNull { findSearch(it) }
                    println("Search $step: ${if (field == null) "no search field" else "submitted"}")
                    field?.setQuery(step.drop(1).replace('_', ' '), true)
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@marker=<title>" taps the station map's marker of that title, "@infoWindow" the info window it opened.
                if (step.startsWith("@marker=") || step == "@infoWindow") {
                    val map = HostGoogleMap.shown
                    println("Tap $step: ${if (map == null) "no map shown" else if (step == "@infoWindow") map.tapInfoWindow() else map.tapMarker(step.substringAfter('=').replace('_', ' '))}")
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@offline" takes the device's network away (the server can't be reached), "@online" gives it back, as a device's network comes and goes.
                if (step == "@offline" || step == "@online") {
                    val manager = activity.getSystemService(ConnectivityManager::class.java)
                    val network = manager.activeNetwork
                    shadowOf(manager).setDefaultNetworkActive(step == "@online")
                    if (step == "@offline") network?.let { lost -> shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(lost) } }
                    toldCallbacks.clear()
                    announceNetwork(activity)
                    println(if (step == "@offline") "Offline" else "Online")
                    repeat(5) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@reopen" closes the app's screen and opens the app again in the same process (its start-up runs again, on the data kept).
                if (step == "@reopen") {
                    shown.finish()
                    shown = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                    println("Reopened")
                    repeat(20) { Thread.sleep(500); announceNetwork(shown); ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@photo" answers the app's camera request (a photo preview) with a small picture, as a device's camera app would.
                if (step == "@photo") {
                    val picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.rgb(60, 120, 60)) }
                    val answered = runCatching { shadowOf(activity).receiveResult(android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
                        android.app.Activity.RESULT_OK, android.content.Intent().putExtra("data", picture)) }.isSuccess
                    println("Photo: ${if (answered) "taken" else "no camera request"}")
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@landscape" turns the device on its side, "@portrait" upright again, as a user does; the app's screen hears of it.
                if (step == "@landscape" || step == "@portrait") {
                    RuntimeEnvironment.setQualifiers(if (step == "@landscape") "+land" else "+port")
                    controller.configurationChange()
                    println("Turned ${step.drop(1)}")
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@url=<address>" (a path: on the stand-in server) takes the shown web page there, as the site's own redirect does;
                // the host completes that load (HostWebView), so the page's client sees it start and finish.
                if (step.startsWith("@url=")) {
                    val web = roots.firstNotNullOfOrNull { findClass(it, "WebView") } as? android.webkit.WebView
                    val address = step.substringAfter('=').let { if (it.startsWith("/")) server!!.baseUrl + it else it }
                    println("Load $address: ${if (web == null) "no web page shown" else "loaded"}")
                    web?.let { (shadowOf(it) as HostWebView).loaded = true; shadowOf(it).performSuccessfulPageLoadClientCallbacks(); it.loadUrl(address) }
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@swipeLeft=<text>" / "@swipeRight=<text>" drags the list row showing that text across its list, as a finger would.
                if (step.startsWith("@swipeLeft=") || step.startsWith("@swipeRight=")) {
                    var row = roots.firstNotNullOfOrNull { findShown(it, step.substringAfter('=').replace('_', ' ')) }
                    while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? View
                    println("Swipe $step: ${if (row == null) "no such row" else "swiped"}")
                    val swiped = row
                    if (swiped != null) {
                        val list = swiped.parent as View
                        val time = android.os.SystemClock.uptimeMillis()
                        val y = swiped.top + swiped.height / 2f
                        val x = { i: Int -> list.width / 2f + (if (step.startsWith("@swipeLeft")) -i else i) * list.width / 15f }
                        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x(0), y, 0))
                        for (i in 1..9) list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20L * i, android.view.MotionEvent.ACTION_MOVE, x(i), y, 0))
                        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 200, android.view.MotionEvent.ACTION_UP, x(9), y, 0))
                    }
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "@Class" touches the middle of the first shown view of that class (a finger down and up), as a tap on a map.
                if (step.startsWith("@")) {
                    val view = roots.firstNotNullOfOrNull { findClass(it, step.drop(1)) }
                    println("Touch $step: ${if (view == null) "not shown" else "touched"}")
                    val time = android.os.SystemClock.uptimeMillis()
                    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                        view?.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50L * action, action, view.width / 2f, view.height / 2f, 0))
                    }
                    repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    continue
                }
                // "!" prints the texts shown at that point (the shown dialog's first).
                if (step == "!") {
                    println("Shown:")
                    roots.forEach { printTexts(it) }
                    // The activity's screen as target/screen-<n>.png, each dialog's as screen-<n>-<k>.png.
                    saved++
                    roots.forEachIndexed { k, root -> saveScreen(root, if (root === roots.last()) "target/screen-$saved.png" else "target/screen-$saved-$k.png") }
                    if (java.lang.Boolean.getBoolean("launch.views")) roots.forEach { printViews(it, "  ") }
                    continue
                }
                // "=text" types the text into the first shown plain EditText (a prompt's field that has no id).
                if (step.startsWith("=")) {
                    val field = roots.firstNotNullOfOrNull { findClass(it, "EditText") } as? TextView
                    println("Type $step: ${if (field == null) "not shown" else "typed"}")
                    field?.text = step.drop(1).replace('_', ' ')
                    continue
                }
                if (step.startsWith("#") && step.contains('=')) {
                    // On a spinner it picks the entry whose text starts with the text, as a tap in its list would.
                    // Of several shown spinners of that id (a form's code-table questions), the first that holds such an entry.
                    val holds = { l: android.widget.AdapterView<*> -> (0 until l.count).any { l.getItemAtPosition(it).toString().startsWith(step.substringAfter('=').replace('_', ' '), true) } }
                    var lists = roots.flatMap { findAllId(it, step.drop(1).substringBefore('=')) }.filterIsInstance<android.widget.AdapterView<*>>()
                    // None in sight holds it: the shown lists are scrolled on, half a list at a time, as a user would, and looked at again.
                    var scrolls = 0
                    while (lists.isNotEmpty() && lists.none(holds) && scrolls++ < 8 && roots.map { scrollOn(it) }.any { it }) {
                        repeat(2) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                        lists = roots.flatMap { findAllId(it, step.drop(1).substringBefore('=')) }.filterIsInstance<android.widget.AdapterView<*>>()
                    }
                    val list = lists.firstOrNull(holds) ?: lists.firstOrNull()
                    if (list != null) {
                        val index = (0 until list.count).firstOrNull { list.getItemAtPosition(it).toString().startsWith(step.substringAfter('=').replace('_', ' '), true) }
                        println("Pick $step: ${if (index == null) "no such entry" else "picked"}")
                        index?.let { list.setSelection(it) }
                        repeat(5) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                        continue
                    }
                    var field = roots.firstNotNullOfOrNull { findId(it, step.drop(1).substringBefore('=')) } as? TextView
                    // Not in sight: the shown lists are scrolled on, as for a spinner, and looked at again.
                    while (field == null && scrolls++ < 8 && roots.map { scrollOn(it) }.any { it }) {
                        repeat(2) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                        field = roots.firstNotNullOfOrNull { findId(it, step.drop(1).substringBefore('=')) } as? TextView
                    }
                    println("Type $step: ${if (field == null) "not shown" else "typed"}")
                    field?.text = step.substringAfter('=').replace('_', ' ')
                    continue
                }
                var view = roots.firstNotNullOfOrNull { findShown(it, if (step.startsWith("#")) step else step.replace('_', ' ')) }
                // Not in sight: the shown lists are scrolled to their end, as a user would, and looked at again.
                if (view == null && step != "~") {
                    roots.forEach { scrollLists(it) }
                    repeat(3) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
                    view = roots.firstNotNullOfOrNull { findShown(it, if (step.startsWith("#")) step else step.replace('_', ' ')) }
                }
                println("Tap $step: ${if (view == null) "not shown" else "tapped"}")
                view?.performClick()
                // A row of a plain list (a dialog's choices) is tapped through its list, as a touch on it is.
                (view?.parent as? android.widget.AdapterView<*>)?.let { list ->
                    val at = list.firstVisiblePosition + list.indexOfChild(view)
                    list.performItemClick(view, at, list.getItemIdAtPosition(at))
                }
                repeat(10) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
            }
        }
        startedActivity()?.let { shown = it }
        val root = shown.window.decorView
        saveScreen(root, "target/screen.png")
        println("Screen saved to target/screen.png; its texts:")
        printTexts(root)
        // -Dlaunch.views=true prints each shown view's place and size (in px), as "!" does at its step.
        if (java.lang.Boolean.getBoolean("launch.views")) printViews(root, "  ")
        HostGoogleMap.shown?.let { map -> println("  (station map markers: ${map.markers.joinToString { it.first.title.toString() }})") }
        // A web page: the host's WebView draws and fetches nothing, so the address it was given to load is printed.
        (findClass(root, "WebView") as? android.webkit.WebView)?.let { println("  (web page: ${it.url})") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("A dialog is shown; its texts:")
            printTexts(it)
        }
        // The background sync (SyncService's unique work "APIWorker"): each module's request and its state.
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork("APIWorker").get().forEach { info ->
            println("  Sync ${info.tags.filter { ModuleId.getValue(it) != null }.joinToString()}: ${info.state}, ${info.runAttemptCount} run(s) before")
        }
        // The keys fetched once online (storeRemoteKeys): the server token the API calls send.
        println("  Remote keys: ${if (activity.dataManager.getRemoteAppKeys()?.globals?.goOutdoorsAuthToken != null) "stored" else "none"}")
        // -Dlaunch.workLog=true prints WorkManager's log (each worker's start and result).
        if (java.lang.Boolean.getBoolean("launch.workLog")) {
            org.robolectric.shadows.ShadowLog.getLogs().filter { it.tag.startsWith("WM-") }.forEach { println("WM ${it.tag}: ${it.msg}") }
        }
    }

    /** The activity on the screen: MainActivity, or the app's activity it started last. */
    private lateinit var shown: android.app.Activity

    /** The app's own activity that the app asked to start, started as a device does (a link's or chooser's intent is not). */
    private fun startedActivity(): android.app.Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        // A share sheet (the chooser) prints what the app shares.
        intent.takeIf { it.action == android.content.Intent.ACTION_CHOOSER }?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)
            ?.let { println("Share: ${it.getStringExtra(android.content.Intent.EXTRA_TEXT)}") }
        val type = intent.component?.className?.takeIf { it != MainActivity::class.java.name }?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (type == null || !android.app.Activity::class.java.isAssignableFrom(type)) return null
        println("Started ${type.simpleName}")
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type as Class<android.app.Activity>, intent).setup().get().also {
            repeat(5) { Thread.sleep(300); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        }
    }

    private fun findId(view: View, name: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findId(view.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun findAllId(view: View, name: String): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = listOfNotNull(view.takeIf { it.id != View.NO_ID && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name })
        return if (view is ViewGroup) own + (0 until view.childCount).flatMap { findAllId(view.getChildAt(it), name) } else own
    }

    private fun scrollLists(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is androidx.recyclerview.widget.RecyclerView) view.adapter?.itemCount?.takeIf { it > 0 }?.let { view.scrollToPosition(it - 1) }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollLists(view.getChildAt(i))
    }

    /** Scrolls each shown list that has more below on by half its height; true when one moved. */
    private fun scrollOn(view: View): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is androidx.recyclerview.widget.RecyclerView && view.canScrollVertically(1)) { view.scrollBy(0, view.height / 2); return true }
        return view is ViewGroup && (0 until view.childCount).map { scrollOn(view.getChildAt(it)) }.any { it }
    }

    private fun findClass(view: View, name: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view.javaClass.simpleName == name) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findClass(view.getChildAt(i), name)?.let { return it }
        return null
    }

    private fun findSearch(view: View): android.widget.SearchView? {
        if (view.visibility != View.VISIBLE) return null
        if (view is android.widget.SearchView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findSearch(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun findShown(view: View, step: String): View? {
        if (view.visibility != View.VISIBLE) return null
        val match = if (step.startsWith("#")) view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == step.drop(1)
            else view is TextView && if (step.endsWith("$")) view.text.toString().equals(step.dropLast(1), true) else view.text.startsWith(step, ignoreCase = true)
        if (match) {
            var target: View = view
            while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
            return if (target.hasOnClickListeners()) target else view
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), step)?.let { return it }
        return null
    }

    /** Screens saved by "!" steps (target/screen-<n>.png). */
    private var saved = 0

    private fun saveScreen(root: View, path: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Each shown view: its class, id and text, its place on the screen and size; "0 px" and "off screen" where so. */
    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val screen = view.rootView
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.toString().take(30)}\"" } ?: ""
        val faults = listOfNotNull("0 px".takeIf { view.width == 0 || view.height == 0 },
            "off screen".takeIf { at[0] < 0 || at[1] < 0 || at[0] + view.width > screen.width || at[1] + view.height > screen.height })
        println("$indent${view.javaClass.simpleName}$id$text [${at[0]},${at[1]} ${view.width}x${view.height}]${faults.joinToString("") { " <$it>" }}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        private var server: StubServer? = null

        /** Network callbacks told of the device's network (Android tells each one when it is registered). */
        private val toldCallbacks = mutableSetOf<ConnectivityManager.NetworkCallback>()

        /** The host's part of a device that is online: each newly registered network callback hears of the network. */
        fun announceNetwork(context: Context) {
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val network = manager.activeNetwork ?: return
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // The device reports the same capabilities when asked (isNetworkAvailable).
            shadowOf(manager).setNetworkCapabilities(network, capabilities)
            // Other threads register too: a list read while one was added is read again on the next pass.
            val callbacks = runCatching { shadowOf(manager).networkCallbacks.toList() }.getOrNull() ?: return
            // A callback unregistered (WorkManager stops following the network) hears of it again once registered anew.
            toldCallbacks.retainAll(callbacks.toSet())
            for (callback in callbacks) {
                if (toldCallbacks.add(callback)) {
                    callback.onAvailable(network)
                    callback.onCapabilitiesChanged(network, capabilities)
                }
            }
        }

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
