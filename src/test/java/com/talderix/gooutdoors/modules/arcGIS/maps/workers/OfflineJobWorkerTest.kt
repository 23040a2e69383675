/*
 * Verifies that OfflineJobWorker.generateOfflineMap writes portal item 2001 as a mobile map
 * package into a cache folder. worker() builds WorkerParameters by hand so the worker can run
 * outside WorkManager. It uses a single-thread executor, progress and foreground updaters that do
 * nothing, and a factory that creates no worker. The test opens the written folder as a
 * MobileMapPackage and checks its single map and layer. It also checks that the geometry file
 * given to OfflineMapDownloader is removed afterwards.
 */
package com.talderix.gooutdoors.modules.arcGIS.maps.workers

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.futures.SettableFuture
import com.sytenix.geometry.Geometry
import com.sytenix.mapping.MobileMapPackage
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.MapSdkServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import offline.OfflineMapDownloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/** Downloading an offline map: the worker takes a portal web map of the stand-in server offline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineJobWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule
    val mapSdk = MapSdkServer(context)

    private fun worker(): OfflineJobWorker {
        // Returns a future that is already set, so any progress update the worker makes resolves
        // at once instead of waiting.
        val progressUpdater = ProgressUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
        // One background thread backs both the background executor and the task executor passed
        // below.
        val executor = Executors.newSingleThreadExecutor()
        // The arguments follow WorkerParameters' constructor order: a random id, empty input and
        // tags, default runtime extras and zeroed counters.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default,
            WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                // Returning null means this factory builds nothing; the test constructs
                // OfflineJobWorker itself.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            }, progressUpdater,
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
        )
        // dataManager is assigned here so the worker has an AppDataManager over the test's
        // context.
        return OfflineJobWorker(context, parameters).apply { dataManager = AppDataManager(context) }
    }

    /**
     * A 2 by 2 degree WGS84 box; the same geometry goes to generateOfflineMap directly and, as
     * JSON, to the downloader's file.
     */
    private val area = Geometry.fromJsonOrNull("""{"xmin": -81, "ymin": 31, "xmax": -79, "ymax": 33, "spatialReference": {"wkid": 4326}}""")!!

    @Test
    fun theMapOfAPortalItemIsWrittenToItsFolder() = runBlocking {
        val worker = worker()
        val folder = File(context.externalCacheDir, "Parks")
        val geometryFile = File(context.cacheDir, "Parks.geometry.json").apply { writeText(area.toJson()) }

        // The lambda receives the job and runs it through an OfflineMapDownloader that holds the
        // worker itself.
        val result = worker.generateOfflineMap("2001", "", 0, area, 0.0, 0.0, folder.path) { job ->
            OfflineMapDownloader(geometryFile, worker).run(job)
        }

        assertEquals(ListenableWorker.Result.success(), result)
        // getOrThrow fails the test if the package can't load, and single() requires exactly one
        // map in it.
        val offlineMap = MobileMapPackage(folder.path).apply { load().getOrThrow() }.maps.single()
        assertEquals("State Parks", offlineMap.operationalLayers.single().name)
        // After a successful run the geometry file must no longer exist.
        assertFalse(geometryFile.exists())
    }
}
