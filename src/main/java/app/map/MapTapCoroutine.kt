package app.map

import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.MapView
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Identifies the features under a tap on the map and shows the first one in the map's pop-up.
 * With onTriggerClick false the tap is ignored.
 */
class MapTapCoroutine(
    private val mapView: MapView,
    private val onTriggerClick: Boolean,
    private val fragment: MapFragment,
    private val event: SingleTapConfirmedEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!onTriggerClick) return
        val results = mapView.identifyLayers(event.screenCoordinate, 12.0, false, 1).getOrNull() ?: return
        val result = results.firstOrNull { it.geoElements.isNotEmpty() || it.popups.isNotEmpty() } ?: return
        fragment.viewModel.selectedFeatureLayer = result.layerContent as? FeatureLayer
        fragment.popUpFragment.loadIdentifyResult(result)
        fragment.viewModel.getBottomSheetBehavior().state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }
}
