package maps

import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.db.LogEntry
import app.map.MapFragment
import com.sytenix.mapping.ViewpointType
import com.talderix.gooutdoors.modules.arcGIS.maps.workers.OfflineJobWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Starts the download of the map page's visible area as an offline map named [mapName]: the area
 * is written to a geometry file, the map is recorded in the offline maps database, and
 * OfflineJobWorker is enqueued (unique work per name) to download the portal item into the
 * folder of that name under the external cache.
 */
class MapDownloadJob(
    private val mapsPage: MapFragment,
    private val mapName: CharSequence,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = mapsPage.requireContext()
        val name = mapName.toString()
        val item = mapsPage.viewModel.selectedMapItem
        val area = mapsPage.mapView.getCurrentViewpoint(ViewpointType.BoundingGeometry)?.targetGeometry
        if (item == null || area == null) {
            Toast.makeText(context, "The map is not loaded yet.", Toast.LENGTH_SHORT).show()
            return
        }
        val directory = File(context.externalCacheDir, name)
        val geometryFile = File(context.cacheDir, "$name.geometry.json")
        val now = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            geometryFile.writeText(area.toJson())
            mapsPage.viewModel.offlineMapDao?.insert(LogEntry(name, now, item.itemId, now))
        }
        val input = workDataOf(
            "DIRECTORY_PATH" to directory.path,
            "CID_PARAM" to mapsPage.viewModel.customerId,
            "ITEM_ID_PARAM" to item.itemId,
            "MAP_GEOMETRY" to geometryFile.path,
            "WAYPOINT_ID_PARAM" to ""
        )
        val request = OneTimeWorkRequest.Builder(OfflineJobWorker::class.java).setInputData(input).build()
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
    }
}
