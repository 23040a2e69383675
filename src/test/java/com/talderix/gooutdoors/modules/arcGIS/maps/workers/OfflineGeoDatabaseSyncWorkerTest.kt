/*
 * Checks that a waypoint edit left in a downloaded map's geodatabase is uploaded by
 * OfflineGeoDatabaseSyncWorker to the feature service behind the MapSdkServer rule. The test first
 * runs OfflineJobWorker.generateOfflineMap to write the map into a cache folder. It then adds an
 * edits array to the geodatabase file that mentions Waypoints. Next it runs the sync worker with
 * that same folder as MAP_PATH, and finally reads the service's query endpoint back. The steps
 * depend on their order, because the sync worker is pointed at the folder the download has just
 * filled.
 */
package com.talderix.gooutdoors.modules.arcGIS.maps.workers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import com.sytenix.geometry.Geometry
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.MapSdkServer
import com.talderix.gooutdoors.workers.workerParameters
import kotlinx.coroutines.runBlocking
import offline.OfflineMapDownloader
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/** Offline map sync: the launch-time worker sends a downloaded map's waiting waypoint edits to the feature service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineGeoDatabaseSyncWorkerTest {

    /**
     * Robolectric's application context, from which both workers and the cache folders below are
     * built.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * As a JUnit rule the server is set up and torn down around each test; its baseUrl is read
     * again at the end to check the upload.
     */
    @get:Rule
    val mapSdk = MapSdkServer(context)

    @Test
    fun aDownloadedMapsWaypointEditsReachTheService() = runBlocking {
        // The Wildlife Management Areas map (with its Hunting Waypoints layer), downloaded as the offline maps page does.
        val downloader = OfflineJobWorker(context, workerParameters(Data.EMPTY)).apply { dataManager = AppDataManager(context) }
        // The map goes under external cache, and this same path is later handed to the sync worker
        // as MAP_PATH.
        val folder = File(context.externalCacheDir, "Hunting")
        // A WGS84 bounding box (wkid 4326); the !! fails the test at once if parsing returned
        // null.
        val area = Geometry.fromJsonOrNull("""{"xmin": -83.5, "ymin": 31, "xmax": -81, "ymax": 33.5, "spatialReference": {"wkid": 4326}}""")!!
        // OfflineMapDownloader is given this file holding the area as JSON, not the geometry
        // object itself.
        val geometryFile = File(context.cacheDir, "Hunting.geometry.json").apply { writeText(area.toJson()) }
        val downloaded = downloader.generateOfflineMap("1001", "", 0, area, 0.0, 0.0, folder.path) { job -> OfflineMapDownloader(geometryFile, downloader).run(job) }
        // A failed download stops the test here, so the sync is never run against an empty folder.
        assertEquals(ListenableWorker.Result.success(), downloaded)
        // A waypoint renamed offline waits in the layer's geodatabase (as GeodatabaseFeatureTable.updateFeature keeps it).
        val geodatabase = folder.walk().first { it.name.endsWith(".geodatabase") && it.readText().contains("Waypoints") }
        // Takes the first .geodatabase file whose text mentions Waypoints, parses it as JSON and
        // writes it back with an edits array that renames OBJECTID 1 to North stand.
        geodatabase.writeText(JSONObject(geodatabase.readText()).put("edits", JSONArray("""[{"attributes": {"OBJECTID": 1, "NAME": "North stand"}}]""")).toString())

        // doWork is called directly, without WorkManager scheduling; MAP_PATH is its only input.
        val synced = OfflineGeoDatabaseSyncWorker(context, workerParameters(Data.Builder().putString("MAP_PATH", folder.path).build())).doWork()

        assertEquals(ListenableWorker.Result.success(), synced)
        // The new name has to appear, quoted as a JSON string, in the service's own query
        // response, which shows the edit left the device.
        assertTrue(URL("${mapSdk.server.baseUrl}/features/Waypoints/FeatureServer/0/query").readText().contains("\"North stand\""))
    }
}
