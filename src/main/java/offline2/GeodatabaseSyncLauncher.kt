package offline2

import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * Creates bidirectional geodatabase sync jobs for the map through [ServiceLocator.offlineMapHelper].
 */
suspend fun launchGeodatabaseSync(map: ArcGISMap): Any? {
    return ServiceLocator.offlineMapHelper.withWaypointLayer(map, null, ApiService {
        // load runs before the null check, so only a non-null value is loaded.
        it?.load()
        if (it == null) return@ApiService null
        val syncTask = GeodatabaseSyncTask(it.serviceUrl ?: return@ApiService null)
        val defaultParameters = syncTask.createDefaultSyncGeodatabaseParameters(
            it,
            SyncDirection.Bidirectional
        )
        // A failure to build default parameters becomes null, and the callback then returns null
        // instead of throwing.
        val finalParameters = defaultParameters?.getOrNull()?.apply {
            // Failed syncs are not rolled back, and delta files are not kept.
            shouldRollbackOnFailure = false
            keepGeodatabaseDeltas = false
        }
        // With no parameters, this expression and the callback both yield null.
        finalParameters?.let { params ->
            return@ApiService  syncTask.createSyncGeodatabaseJob(params, it)
        }

    })
}
