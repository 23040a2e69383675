/*
 * Sets up ArcGIS maps for the app in three ways: it applies a license taken from remote keys,
 * loads an online web map, and loads or syncs a mobile map package stored in a file. loadWebMap
 * loads the portal, stores and applies the portal's license info, and then loads the map. It uses
 * withWaypointLayer to find the waypoint layer and createWaypointLayer to build the
 * customer-filtered layer that takes its place. syncOfflineMap and isMapPackageLoadable both go
 * through loadMobileMapPackage, which hands the package's first map to a block and yields null
 * when loading fails. Failures are recorded to Crashlytics, and they are also logged, but only
 * when the application is initialized and its data manager allows logging.
 */
package offline2

import com.sytenix.ArcGISEnvironment
import com.sytenix.Color
import com.sytenix.LicenseKey
import com.sytenix.LicenseLevel
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.UniqueValueRenderer
import com.sytenix.portal.Portal
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncTask
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.services.AppDataManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.lifecycle.lifecycleScope
import android.util.Log
import android.graphics.Color as AndroidColor
import app.sync.SyncEventCollector
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.File
import com.talderix.gooutdoors.MainApplication

object OfflineArcGISMapHelper {

    /**
     * Does nothing when the remote keys carry no ArcGIS key. Errors thrown while creating or
     * setting the license are logged and reported, not propagated.
     */
    fun setArcGisLicense(dataManager: AppDataManager) {
        try {
            val gisLic = dataManager.getRemoteAppKeys()?.globals?.arcGisKey
            if (gisLic != null) {
                val licenseKey = LicenseKey.create(gisLic)
                // Only replace the license while the environment still runs at developer level
                if (ArcGISEnvironment.license.level == LicenseLevel.Developer && licenseKey != null) {
                    val licResult = ArcGISEnvironment.setLicense(licenseKey)
                    val message = "ArcGIS LicenseStatus = ${licResult?.licenseStatus}"
                    // Each time it logs, it builds a new AppDataManager over the application
                    // instance to decide whether logging is allowed.
                    if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                        Log.i("OfflineArcGISMapHelper", message)
                    }
                }
            }
        } catch (le: Error) {
            // Only Error subclasses reach this handler, so Exceptions pass through to the caller.
            val message = le.toString()
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("OfflineArcGISMapHelper", message)
            }
            FirebaseCrashlytics.getInstance().recordException(le)
        }
    }

    /**
     * Returns the map even when it failed to load; in that case the failure is only reported, and
     * the waypoint step is skipped.
     */
    suspend fun loadWebMap(
        webID: String, waypointsId: String, waypointsIndex: Int, dataManager: AppDataManager
    ): ArcGISMap? {
        // This name is passed on to createWaypointLayer, where it picks the environment clause of
        // the filter.
        val environment = if (dataManager.isTestMode()) "Test" else "Prod"
        val portal =
            Portal("https://www.arcgis.com", Portal.Connection.Authenticated)
        val portalItem = PortalItem(portal, webID)
        // The portal must finish loading before its license info is fetched.
        portal.load()
        val result = portal.fetchLicenseInfo().getOrNull()
        if (result != null) {
            // The fetched license is stored first. The copy read back from the data manager is the
            // one applied to the environment.
            dataManager.setGisLicense(result)
            dataManager.getGisLicense()?.let { license ->
                ArcGISEnvironment.setLicense(license)
            }
        }
        val map = ArcGISMap(portalItem)

        val loadResult = map.load()
        // A waypointsIndex (customer id) of 0 skips the waypoint layer replacement.
        if (loadResult.isSuccess && waypointsIndex != 0) {
            coroutineScope {
                // The matched layer's slot is overwritten with a layer filtered for the customer
                // (waypointsIndex carries the customer id); a null from createWaypointLayer leaves
                // it unchanged.
                map.withWaypointLayer<Layer, Unit>(waypointsId) { layer ->
                    map.operationalLayers[map.operationalLayers.indexOf(layer)] =
                        createWaypointLayer(waypointsId, portal, waypointsIndex, environment)
                            ?: return@withWaypointLayer
                }
            }
        }
        // Runs after the replacement step so that a failed load is still reported before the map
        // is returned.
        loadResult.exceptionOrNull()?.let { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
            if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                Log.e("OfflineArcGISMapHelper", "Map Failed to Load", e)
            }
        }
        return map
    }

    /**
     * Matches the first operational layer whose item id equals waypointsId, or whose name contains
     * "Waypoints" in any case. Layers without an item id are matched by name only, so a layer
     * named "shared waypoints" matches whatever its id. The result is null when the map is null or
     * when no layer matches.
     */
    suspend fun <T : Layer, R> ArcGISMap?.withWaypointLayer(
        waypointsId: String?,
        block: suspend (T) -> R
    ): R? {
        return this?.operationalLayers?.firstOrNull { layer ->
            if (layer.item?.itemId != null) {
                layer.item?.itemId == waypointsId || layer.name.contains("Waypoints", ignoreCase = true)
            } else layer.name.contains("Waypoints", ignoreCase = true)
        }?.let { block(it as T) }
    }

    /**
     * Returns null after reporting if the portal item fails to load. Otherwise it returns a
     * feature layer from that item, filtered and symbolised for one customer.
     */
    suspend fun createWaypointLayer(
        itemID: String, portal: Portal, customer: Int, environment: String
    ): FeatureLayer? {
        val item = PortalItem(portal, itemID)
        val loadResult = item.load()
        if (loadResult.isFailure) {
            loadResult.exceptionOrNull()?.let { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.e("OfflineArcGISMapHelper", "Waypoint Feature Failed to Load", e)
                }
            }
            return null
        }
        val layer: FeatureLayer = FeatureLayer.createWithItem(item)

        // Own waypoints are drawn as red circles of size 10 with a black 1.5 outline.
        val redMarkerSymbol = SimpleMarkerSymbol(
            SimpleMarkerSymbolStyle.Circle,
            Color.red,
            10.0f
        ).apply { outline = SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.black, 1.5f) }

        // The Android packed yellow int is split into its channels because the symbol takes the
        // map library's own Color type.
        val yellowMarkerSymbol = SimpleMarkerSymbol(
            SimpleMarkerSymbolStyle.Circle,
            Color.fromRgba(
                AndroidColor.red(AndroidColor.YELLOW),
                AndroidColor.green(AndroidColor.YELLOW),
                AndroidColor.blue(AndroidColor.YELLOW),
                AndroidColor.alpha(AndroidColor.YELLOW)
            ),
            10.0f
        ).apply { outline = SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.black, 1.5f) }

        // A row passes if it belongs to the customer or lists the customer in Shared, and if it
        // matches the environment. "Prod" also accepts "Production". For customer 42 in Test the
        // filter is "(CustomerID=42 OR Shared LIKE '%42%') AND environment='Test'".
        layer.definitionExpression =
            if (environment == "Prod") "(CustomerID=$customer OR Shared LIKE '%$customer%') AND (environment='$environment' OR environment='Production')"
            else "(CustomerID=$customer OR Shared LIKE '%$customer%') AND environment='$environment'"

        val owner = UniqueValue(
            "Customer Waypoints",
            "Waypoint",
            redMarkerSymbol,
            listOf(customer)
        )
        // The renderer keys on CustomerID. Rows equal to the customer get the red symbol, and
        // every other row that passes the filter falls back to the yellow default.
        layer.renderer = UniqueValueRenderer(
            listOf("CustomerID"),
            listOf(owner),
            "Shared Waypoint",
            yellowMarkerSymbol
        )

        return layer
    }

    suspend fun syncOfflineMap(
        mapFile: File, activity: MainActivity, syncEventCollector: SyncEventCollector
    ) {
        // Without a network it returns at once, with no job and no report.
        if (!activity.isNetworkAvailable()) return

        // A load failure is reported and ends the sync, and so does a failure to create the
        // default sync parameters, which is silent.
        val job: OfflineMapSyncJob =
            loadMobileMapPackage(mapFile, noLoad = { FirebaseCrashlytics.getInstance().recordException(it) }) { map ->
                val syncTask = OfflineMapSyncTask(map)
                syncTask.createDefaultOfflineMapSyncParameters().getOrNull()
                    ?.let { syncTask.createOfflineMapSyncJob(it) }
            } ?: return

        job.start()
        // Progress collection runs in the activity's lifecycle scope and is not awaited. Only the
        // logging coroutine is joined, so this call suspends until that coroutine completes.
        activity.lifecycleScope.launch { job.progress.collect(syncEventCollector) }
        activity.lifecycleScope.launch { logSyncResult(job) }.join()
    }

    suspend fun <T> loadMobileMapPackage(
        mapFile: File, noLoad: (Throwable) -> Unit, block: suspend (ArcGISMap) -> T
    ): T? {
        // On failure the error goes to noLoad and the result is null. Otherwise the result is
        // whatever block returns for the first map; a package with no maps makes first() throw.
        return MobileMapPackage(mapFile.path).let { mapPackage ->
            val loadResult = mapPackage.load()
            if (loadResult.isFailure) {
                loadResult.exceptionOrNull()?.let { noLoad(it) }
                return null
            }
            block(mapPackage.maps.first())
        }
    }


    suspend fun isMapPackageLoadable(mapFile: File): Boolean {
        // The block only signals success, so the map itself is unused and a load failure turns
        // into false.
        return loadMobileMapPackage(mapFile, noLoad = { FirebaseCrashlytics.getInstance().recordException(it) }) { true }
            ?: false
    }
}
