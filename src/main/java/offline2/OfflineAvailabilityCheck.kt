package offline2

import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.layers.FeatureLayer

/**
 * Runs a check on the map via [OfflineArcGISMapHelper]; returns null when there is no map.
 */
suspend fun offlineAvailabilityCheck(map: ArcGISMap?): Boolean? {
    if (map == null) return null
    // The callback yields null when it receives no value, so the cast must stay nullable.
    return with(OfflineArcGISMapHelper) {
        map.withWaypointLayer<FeatureLayer, Any?>(null) { layer ->
            val it = (layer.featureTable as? GeodatabaseFeatureTable)?.geodatabase
            return@withWaypointLayer it?.hasLocalEdits()
        }
    } as Boolean?
}
