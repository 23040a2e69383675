// Stand-in for the unserved map SDK: the map view. No renderer is rebuilt: it is a plain view
// (the attribution bar and callout over an empty frame) that holds its map and viewpoint,
// recognizes taps from its touch events and identifies the features under a tapped point.
package com.sytenix.mapping.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.view.internal.GestureState
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer
import com.sytenix.mapping.view.internal.ThresholdsAndTimeouts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

public class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GeoView(context, attrs) {

    /** The map shown; its operational layers are what identify looks at. A view with no viewpoint yet opens on the map's initial one. */
    public var map: ArcGISMap? = null
        set(value) {
            field = value
            val initial = value?.initialViewpoint
            if (initial != null && getCurrentViewpoint(ViewpointType.BoundingGeometry) == null) setViewpoint(initial)
        }

    override val interactionOptions: InteractionOptions = InteractionOptions()

    /** Nothing is rendered, so no frames are ever scheduled. */
    override fun checkManualRenderingEnabled(): Boolean = true

    private fun <T> eventFlow() = MutableSharedFlow<T>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val _onDown = eventFlow<DoubleXY>()
    private val _onUp = eventFlow<DoubleXY>()
    private val _onDoubleTap = eventFlow<DoubleXY>()
    private val _onLongPress = eventFlow<DoubleXY>()
    private val _onPan = eventFlow<DoubleXY>()
    private val _onTwoPointerTap = eventFlow<DoubleXY>()
    private val _onSingleTapConfirmed = eventFlow<SingleTapConfirmedEvent>()

    override val onDown: SharedFlow<DoubleXY> = _onDown.asSharedFlow()
    override val onUp: SharedFlow<DoubleXY> = _onUp.asSharedFlow()
    override val onDoubleTap: SharedFlow<DoubleXY> = _onDoubleTap.asSharedFlow()
    override val onLongPress: SharedFlow<DoubleXY> = _onLongPress.asSharedFlow()
    override val onPan: SharedFlow<DoubleXY> = _onPan.asSharedFlow()
    override val onTwoPointerTap: SharedFlow<DoubleXY> = _onTwoPointerTap.asSharedFlow()
    override val onSingleTapConfirmed: SharedFlow<SingleTapConfirmedEvent> = _onSingleTapConfirmed.asSharedFlow()

    private val fallbackScope: CoroutineScope by lazy { MainScope() }

    private fun scope(): CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: fallbackScope

    private val gestureState = GestureState()
    private val thresholds = ThresholdsAndTimeouts()
    private val singleTapRecognizer = SingleTapConfirmedGestureRecognizer(gestureState, thresholds, ::scope)

    init {
        coreGeoView = createCoreView(context)
        onCoreViewCreated()
        scope().launch(Dispatchers.Main.immediate) {
            singleTapRecognizer.onSingleTapConfirmed.collect { _onSingleTapConfirmed.tryEmit(SingleTapConfirmedEvent(it, null)) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val position = DoubleXY(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                gestureState.hasAnyPointerMoved = false
                _onDown.tryEmit(position)
            }
            MotionEvent.ACTION_MOVE -> {
                val down = gestureState.lastDownEvent
                if (down != null && (Math.abs(event.x - down.x) > TOUCH_SLOP || Math.abs(event.y - down.y) > TOUCH_SLOP)) {
                    gestureState.hasAnyPointerMoved = true
                    _onPan.tryEmit(position)
                }
            }
            MotionEvent.ACTION_UP -> _onUp.tryEmit(position)
        }
        singleTapRecognizer.onTouch(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> gestureState.lastDownEvent = MotionEvent.obtain(event)
            MotionEvent.ACTION_UP -> gestureState.lastUpEvent = MotionEvent.obtain(event)
        }
        return true
    }

    /** No drawing surface is ever sized here, so the core view takes the view's own size. */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        coreGeoView.resize(w, h)
    }

    override fun createCoreView(context: Context): CoreGeoView = MapCoreView()

    /** The core of this view: identify finds the features of the map's feature layers under a screen point. */
    private inner class MapCoreView : CoreGeoView() {

        /**
         * The map area within [tolerance] dp of the screen point [screen]: the current extent spread
         * over the view's size; null before the view has a size and an extent.
         */
        private fun areaAt(screen: DoubleArray, tolerance: Double): Envelope? {
            val extent = this@MapView.getCurrentViewpoint(ViewpointType.BoundingGeometry)?.targetGeometry as? Envelope ?: return null
            if (width == 0 || height == 0) return null
            val unitsPerPixelX = (extent.xMax - extent.xMin) / width
            val unitsPerPixelY = (extent.yMax - extent.yMin) / height
            val x = extent.xMin + screen[0] * unitsPerPixelX
            val y = extent.yMax - screen[1] * unitsPerPixelY
            val pixels = tolerance * this@MapView.resources.displayMetrics.density
            return Envelope(
                x - pixels * unitsPerPixelX, y - pixels * unitsPerPixelY, x + pixels * unitsPerPixelX, y + pixels * unitsPerPixelY,
                extent.spatialReference
            )
        }

        /** The features of [layer] under the screen point, with their pop-ups when the layer defines one. */
        private suspend fun result(
            layer: Layer, screen: DoubleArray, tolerance: Double, maximumResults: Int, returnPopupsOnly: Boolean
        ): IdentifyLayerResult {
            val featureLayer = layer as? FeatureLayer
            val area = areaAt(screen, tolerance)
            if (featureLayer == null || area == null || featureLayer.load().isFailure) return IdentifyLayerResult(layer, emptyList(), emptyList())
            val table = featureLayer.featureTable as? ArcGISFeatureTable ?: return IdentifyLayerResult(layer, emptyList(), emptyList())
            val features = table.queryFeatures(area, maximumResults)
            val definition = featureLayer.popupDefinition
            val popups = if (definition == null) emptyList() else features.map { Popup(it, definition) }
            return IdentifyLayerResult(layer, if (returnPopupsOnly && definition == null) emptyList() else features, popups)
        }

        override suspend fun identifyLayerResult(
            layer: CoreLayer, screenCoordinate: DoubleArray, tolerance: Double, maximumResults: Int, returnPopupsOnly: Boolean
        ): Any? = Layer.Factory.convertToPublic(layer)?.let { result(it, screenCoordinate, tolerance, maximumResults, returnPopupsOnly) }

        /** The results of the map's layers that have something under the point, top layer first. */
        override suspend fun identifyLayersResults(
            screenCoordinate: DoubleArray, tolerance: Double, maximumResults: Int, returnPopupsOnly: Boolean
        ): List<Any?> = map?.operationalLayers?.toList().orEmpty().asReversed()
            .map { result(it, screenCoordinate, tolerance, maximumResults, returnPopupsOnly) }
            .filter { it.geoElements.isNotEmpty() || it.popups.isNotEmpty() }

        override fun identifyGraphicsOverlayResult(overlay: CoreGraphicsOverlay, maximumResults: Int): Any? =
            IdentifyGraphicsOverlayResult(GraphicsOverlay.Factory.convertToPublic(overlay)!!, overlay.graphics.values().take(maximumResults))

        override fun identifyGraphicsOverlaysResults(maximumResults: Int): List<Any?> = emptyList()
    }

    private companion object {
        const val TOUCH_SLOP = 8f
    }
}
