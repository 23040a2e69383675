package offline2

import com.sytenix.mapping.ArcGISMap

/**
 * Runs a check on the map via [ServiceLocator.offlineMapHelper]; returns null when there is no map.
 */
suspend fun offlineAvailabilityCheck(map: ArcGISMap?): Boolean? {
    if (map == null) return null
    // The callback yields null when it receives no value, so the cast must stay nullable.
    return ServiceLocator.offlineMapHelper.withWaypointLayer(map, null,
        ApiService {
            return@ApiService it?.hasLocalEdits()
        }) as Boolean?
}
