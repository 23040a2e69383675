/*
 * Builds the waypoint feature layer through OfflineArcGISMapHelper and appends it to the map's
 * operational layers.
 */
package offline2

import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.portal.Portal

/**
 * Adds a [FeatureLayer] using the configured [OfflineArcGISMapHelper].
 */
suspend fun addLayer(
    itemId: String,
    portal: Portal,
    layerIndex: Int,
    layerName: String,
    map: ArcGISMap
) {
    // A null layer from the helper leaves the map unchanged.
    OfflineArcGISMapHelper.createWaypointLayer(itemId, portal, layerIndex, layerName)?.let { featureLayer ->
        map.operationalLayers.add(featureLayer)
    }
}
