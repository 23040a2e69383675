/*
 * Finds the waypoint layer's geodatabase, loads it, and creates a bidirectional sync job against
 * its service URL, returning null when any step has nothing to work with.
 */
package offline2

import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * Creates bidirectional geodatabase sync jobs for the waypoint layer's geodatabase through [OfflineArcGISMapHelper].
 */
suspend fun launchGeodatabaseSync(map: ArcGISMap): Any? {
    return with(OfflineArcGISMapHelper) { map.withWaypointLayer<FeatureLayer, Any?>(null) { layer ->
        val it = (layer.featureTable as? GeodatabaseFeatureTable)?.geodatabase
        it?.load()
        if (it == null) return@withWaypointLayer null
        // A geodatabase without a service URL cannot be synced, so the block returns null.
        val syncTask = GeodatabaseSyncTask(it.serviceUrl ?: return@withWaypointLayer null)
        val defaultParameters = syncTask.createDefaultSyncGeodatabaseParameters(
            it,
            SyncDirection.Bidirectional
        )
        // Rolling back on failure and keeping geodatabase deltas are both switched off on the
        // defaults; a failed parameter lookup leaves null, so no job is created.
        val finalParameters = defaultParameters?.getOrNull()?.apply {
            shouldRollbackOnFailure = false
            keepGeodatabaseDeltas = false
        }
        finalParameters?.let { params ->
            return@withWaypointLayer  syncTask.createSyncGeodatabaseJob(params, it)
        }
        null
    } }
}
