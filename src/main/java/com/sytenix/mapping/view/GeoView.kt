package com.sytenix.mapping.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.R
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreAttributionChangedCallbackListener
import com.sytenix.internal.jni.CoreDevice
import com.sytenix.internal.jni.CoreDrawRequestedCallbackListener
import com.sytenix.internal.jni.CoreDrawStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoView
import com.sytenix.internal.jni.CoreGraphicsHardwareResources
import com.sytenix.internal.jni.CoreInteractionDeviceType
import com.sytenix.internal.jni.CoreLayerViewStateChangedCallbackListener
import com.sytenix.internal.jni.CoreNavigationChangedCallbackListener
import com.sytenix.internal.jni.CoreSpatialReferenceChangedCallbackListener
import com.sytenix.internal.jni.CoreTimeExtentChangedCallbackListener
import com.sytenix.internal.jni.CoreViewpointChangedCallbackListener
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.Layer

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The base class for a map view or a scene view.
 */
public sealed class GeoView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs
), DefaultLifecycleObserver {

    /**
     * Returns the list of [graphics overlays][GraphicsOverlay] associated with this GeoView.
     */
    public lateinit var graphicsOverlays: List<GraphicsOverlay>
        private set

    /**
     * Flow fires the current value and each time the attribution changes. The content of this string may change when the
     * [viewpoint][viewpointChanged] changes.
     */
    private val _attributionText = MutableStateFlow("")
    /**
     * The flow starts as an empty string until the core view reports attribution.
     */
    public val attributionText: StateFlow<String> get() = _attributionText.asStateFlow()

    /**
     * The callout for this GeoView.
     */
    public val callout: Callout
        get() {
            // The callout is created on first access and the same instance is returned afterwards.
            return _callout ?: Callout(this).also { _callout = it }
        }

    // A field to store a instance of callout.
    private var _callout: Callout? = null

    /**
     * The view's [interaction options][InteractionOptions].
     */
    public abstract val interactionOptions: InteractionOptions

    /**
     * A flow that fires when the layout of the attribution bar changes.
     */
    private val _onAttributionBarLayoutChanged = MutableSharedFlow<AttributionBarLayoutChangeEvent>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With a buffer of Int.MAX_VALUE, tryEmit never suspends and in practice never drops. With
     * replay 0, a collector only sees events emitted after it subscribes, and events with no
     * collector are lost.
     */
    public val onAttributionBarLayoutChanged: SharedFlow<AttributionBarLayoutChangeEvent> =
        _onAttributionBarLayoutChanged.asSharedFlow()

    /**
     * Emits the navigation state each time it changes.
     */
    private val _navigationChanged = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * The same unbounded, no-replay buffer as the other event flows, so tryEmit from the core
     * callback never blocks.
     */
    public val navigationChanged: SharedFlow<Boolean> = _navigationChanged.asSharedFlow()

    /**
     * The [SpatialReference] of the geo view.
     */
    private val _spatialReference = MutableStateFlow<SpatialReference?>(null)
    public val spatialReference: StateFlow<SpatialReference?> get() = _spatialReference

    /**
     * The [TimeExtent] of the geo view.
     */
    private val _timeExtent = MutableStateFlow<TimeExtent?>(null)
    public val timeExtent: StateFlow<TimeExtent?> get() = _timeExtent

    /**
     * A flow that fires each time the viewpoint of this GeoView changes.
     */
    private val _viewpointChanged = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val viewpointChanged: SharedFlow<Unit> = _viewpointChanged.asSharedFlow()

    /**
     * The [ViewLabelProperties] of the GeoView.
     */
    public var labeling: ViewLabelProperties
        get() {
            // The public wrapper is created on first read and cached. Setting a value replaces
            // both the cache and the core view's labeling.
            return _labeling ?: ViewLabelProperties.Factory.convertToPublic(coreGeoView.labeling)!!
                        .also { _labeling = it }
        }
        set(value) {
            // The cache and the core view are updated together so the getter returns the object
            // that was just set.
            _labeling = value
            coreGeoView.labeling = value.coreViewLabelProperties
        }

    // A field to store a instance of labeling.
    private var _labeling: ViewLabelProperties? = null

    /**
     * The [SelectionProperties] for this geo view.
     */
    public var selectionProperties: SelectionProperties
        get() {
            // The public wrapper is created on first read and cached. The setter keeps the cache
            // and the core view in step.
            return _selectionProperties ?:
                SelectionProperties.Factory.convertToPublic(coreGeoView.selectionProperties)!!
                    .also { _selectionProperties = it }
        }
        set(value) {
            _selectionProperties = value
            coreGeoView.selectionProperties = value.coreSelectionProperties
        }

    // A field to store a instance of SelectionProperties.
    private var _selectionProperties: SelectionProperties? = null

    /**
     * Indicates whether wrap around is enabled for this GeoView.
     */
    public fun isWrapAroundEnabled(): Boolean {
        return coreGeoView.isWrapAroundEnabled
    }

    /**
     * The [LayerViewState] of the given layer in this GeoView.
     *
     * @param layer The layer of which to obtain the layer view state.
     */
    public fun getLayerViewState(layer: Layer): LayerViewState? {
        return LayerViewState.Factory.convertToPublic(coreGeoView.getLayerViewState(layer.coreLayer))
    }

    /**
     * A flow that fires when a layer's state in the view has changed.
     */
    private val _layerViewStateChanged = MutableSharedFlow<GeoViewLayerViewStateChanged>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    public val layerViewStateChanged: SharedFlow<GeoViewLayerViewStateChanged> =
        _layerViewStateChanged.asSharedFlow()

    /**
     * The [DrawStatus] of the GeoView.
     */
    public val drawStatus: StateFlow<DrawStatus> get() = _drawStatus.asStateFlow()
    /**
     * The draw status is InProgress until the core view first reports a change.
     */
    private val _drawStatus = MutableStateFlow<DrawStatus>(DrawStatus.InProgress)

    /**
     * Whether the user is interacting with the core view.
     */
    internal var isInteracting: Boolean
        get() = coreGeoView.isInteracting
        set(value) { coreGeoView.isInteracting = value }

    /**
     * The width of the core view.
     */
    internal val width: Int
        get() = coreGeoView.width

    /**
     * The height of the core view.
     */
    internal val height: Int
        get() = coreGeoView.height

    /**
     * Returns true if manual rendering is enabled, in which case no pulses are scheduled.
     */
    internal abstract fun checkManualRenderingEnabled(): Boolean

    /**
     * Gets a viewpoint representing the current state as defined by the [ViewpointType] parameter.
     *
     * @param viewpointType specifies the [ViewpointType] to return.
     * @return A new [Viewpoint] instance for the provided [ViewpointType].
     */
    public fun getCurrentViewpoint(viewpointType: ViewpointType): Viewpoint? {
        return Viewpoint.Factory.convertToPublic(coreGeoView.getCurrentViewpoint(viewpointType.coreViewpointType))
    }

    /**
     * Event that fires when a double-tap occurs.
     */
    public abstract val onDoubleTap: SharedFlow<*>

    /**
     * Event that fires when a down touch event occurs on this GeoView.
     */
    public abstract val onDown: SharedFlow<*>
    /**
     * Event that fires when a long press event occurs.
     */
    public abstract val onLongPress: SharedFlow<*>

    /**
     * Event that fires when a pan occurs.
     */
    public abstract val onPan: SharedFlow<*>

    /**
     * Event that fires when the view is tapped.
     */
    public abstract val onSingleTapConfirmed: SharedFlow<*>

    /**
     * Event that fires when two-pointer tap events occur.
     */
    public abstract val onTwoPointerTap: SharedFlow<*>

    /**
     * Event that fires when a touch is released from the screen.
     */
    public abstract val onUp: SharedFlow<*>

    /**
     * Identifies graphics from the [graphicsOverlay] at a screen coordinate, returning at most
     * [maximumResults] graphics.
     *
     * @param graphicsOverlay the graphics overlay to identify
     * @param screenCoordinate the coordinate on screen where to identify
     * @param tolerance the on-screen tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch)
     * @param returnPopupsOnly true if only graphics with matching pop-ups should be returned
     * @param maximumResults The maximum number of results to return for each individual
     * graphics overlay.
     */
    public suspend fun identifyGraphicsOverlay(
        graphicsOverlay: GraphicsOverlay,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<IdentifyGraphicsOverlayResult> = runCatching {
        // runCatching would also catch coroutine cancellation. Rethrowing CancellationException
        // keeps a cancelled caller cancelled instead of returning a failed Result. The same
        // pattern is used by every suspend call below.
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlayWithMaxResults(
                graphicsOverlay.coreGraphicsOverlay,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await { it as IdentifyGraphicsOverlayResult }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies graphics from the [graphicsOverlay] at a screen coordinate.
     *
     * @param graphicsOverlay The [GraphicsOverlay] to be identified.
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The on-screen tolerance in dp (1/160th of an inch) around the screen coordinate.
     * @param returnPopupsOnly True if only graphics with matching pop-ups should be returned.
     * @return The result, including popups, are contained in the result object.
     */
    public suspend fun identifyGraphicsOverlay(
        graphicsOverlay: GraphicsOverlay,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
    ): Result<IdentifyGraphicsOverlayResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlay(
                graphicsOverlay.coreGraphicsOverlay,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await { it as IdentifyGraphicsOverlayResult }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies graphics from all of a map or scene view's [graphicsOverlays], returning at most
     * [maximumResults] graphics for each overlay.
     *
     * @param screenCoordinate the coordinate on screen where to identify
     * @param tolerance the on-screen tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch)
     * @param returnPopupsOnly true if only graphics with matching pop-ups should be returned
     * @param maximumResults The maximum number of results to return for each individual
     * graphics overlay.
     */
    public suspend fun identifyGraphicsOverlays(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<List<IdentifyGraphicsOverlayResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlaysWithMaxResults(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await { it as List<IdentifyGraphicsOverlayResult> }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies graphics from all of a map or scene view's [graphicsOverlays].
     *
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The on-screen tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch).
     * @param returnPopupsOnly True if only graphics with matching pop-ups should be returned.
     * @return The results, including popups, are contained in the result list.
     */
    public suspend fun identifyGraphicsOverlays(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
    ): Result<List<IdentifyGraphicsOverlayResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyGraphicsOverlays(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await { it as List<IdentifyGraphicsOverlayResult> }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies elements from the [layer] at a screen coordinate.
     *
     * @param layer The layer to identify.
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch).
     * @param returnPopupsOnly True if only geoPopupFeatures from geoElements with matching geoPopupDefinition should be returned.
     * @param maximumResults The maximum number of results to return.
     * @return The results from the identify operation.
     */
    public suspend fun identifyLayer(
        layer: Layer,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<IdentifyLayerResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayerWithMaxResults(
                layer.coreLayer,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await { it as IdentifyLayerResult }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies elements from the [layer] at a screen coordinate.
     *
     * @param layer The layer to identify.
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch).
     * @param returnPopupsOnly True if only geoPopupFeatures from geoElements with matching geoPopupDefinition should be returned.
     *
     * @return The results from the identify operation.
     */
    public suspend fun identifyLayer(
        layer: Layer,
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
    ): Result<IdentifyLayerResult> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayer(
                layer.coreLayer,
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await { it as IdentifyLayerResult }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies elements from the geo view's layers at a screen coordinate.
     *
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch).
     * @param returnPopupsOnly True if only geoPopupFeatures from geoElements with matching geoPopupDefinition should be returned.
     * @return The results from the identify operation.
     */
    public suspend fun identifyLayers(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean
    ): Result<List<IdentifyLayerResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayers(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly
            )
        )!!.await { it as List<IdentifyLayerResult> }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Identifies elements from the geo view's layers at a screen coordinate.
     *
     * @param screenCoordinate The coordinate on screen where to identify.
     * @param tolerance The tolerance around the screen coordinate in device-independent
     * pixels (1/160th on an inch).
     * @param returnPopupsOnly True if only geoPopupFeatures from geoElements with matching geoPopupDefinition should be returned.
     * @param maximumResults The maximum number of results to return for each individual layer.
     * @return The results from the identify operation.
     */
    public suspend fun identifyLayers(
        screenCoordinate: DoubleXY,
        tolerance: Double,
        returnPopupsOnly: Boolean,
        maximumResults: Int
    ): Result<List<IdentifyLayerResult>> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(
            coreGeoView.identifyLayersWithMaxResults(
                screenCoordinate.toDoubleArray(),
                tolerance,
                returnPopupsOnly,
                maximumResults
            )
        )!!.await { it as List<IdentifyLayerResult> }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Indicates whether the attribution text is visible or not.
     */
    public fun isAttributionBarVisible(): Boolean {
        return coreGeoView.isAttributionTextVisible
    }

    /**
     * Returns true if a viewpoint movement or a viewpoint animation on the GeoView is currently
     * in progress.
     */
    public fun isNavigating(): Boolean {
        return coreGeoView.isNavigating
    }

    /**
     * The lifecycle owner this view was created with.
     */
    internal lateinit var lifeCycleOwner: LifecycleOwner

    /**
     * Emits on [onAttributionBarLayoutChanged] when the layout of the attribution bar changes.
     */
    private val onAttributionBarLayoutChangedListener =
        View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            _onAttributionBarLayoutChanged.tryEmit(
                AttributionBarLayoutChangeEvent(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            )
        }
    /**
     * Emits the navigation state reported by the core view.
     */
    private val navigationChangedListener = CoreNavigationChangedCallbackListener {
        // This runs on whatever thread the core view calls back on. tryEmit is used because it
        // does not suspend.
        _navigationChanged.tryEmit(it)
    }

    /**
     * Updates [spatialReference] when the spatial reference of the core view changes.
     */
    private val spatialReferenceChangedListener = CoreSpatialReferenceChangedCallbackListener {
        // This reads the core view's current value when notified. Because it is a StateFlow, an
        // equal value does not re-emit.
        _spatialReference.value = SpatialReference.Factory.convertToPublic(coreGeoView.spatialReference)
    }

    /**
     * Emits [Unit] on [viewpointChanged] when the [viewpoint][Viewpoint] of this GeoView has changed.
     */
    private val viewpointChangedListener = CoreViewpointChangedCallbackListener {
        _viewpointChanged.tryEmit(Unit)
    }

    /**
     * Updates [timeExtent] when the time extent of the core view changes.
     */
    private val timeExtentChangedListener = CoreTimeExtentChangedCallbackListener {
        // Null when the core view has no time extent. Equal consecutive values are not emitted
        // twice.
        _timeExtent.value = TimeExtent.Factory.convertToPublic(coreGeoView.timeExtent)
    }

    /**
     * Emits on [layerViewStateChanged] when a layer's state in the view has changed.
     */
    private val layerViewStateChangedCallback =
        com.sytenix.internal.jni.CoreLayerViewStateChangedCallbackListener { layer, layerViewState ->
            _layerViewStateChanged.tryEmit(
                GeoViewLayerViewStateChanged(
                    Layer.Factory.convertToPublic(layer)!!,
                    LayerViewState.Factory.convertToPublic(layerViewState)!!
                )
            )
        }

    /**
     * The draw status changed listener.
     */
    private val onCoreDrawStatusChanged = CoreDrawStatusChangedCallbackListener {
        // The draw status starts as InProgress and is replaced from the core view on every change
        // notification.
        _drawStatus.value = DrawStatus.Factory.convertToPublic(coreGeoView.drawStatus)
    }


    /**
     * lifecycle method when onCreate is invoked,
     * overriding OnCreate method of [DefaultLifecycleObserver]
     */
    override fun onCreate(owner: LifecycleOwner) {
        // This must be assigned before addEsriBannerView(), which launches its collectors in this
        // owner's lifecycleScope.
        lifeCycleOwner = owner
        addEsriBannerView()
        callout.onLifeCycleReady()
    }

    fun finalize() {
        try {
            // Any Throwable is caught so that nothing escapes the finalizer. This includes the
            // error from reading lifeCycleOwner when onCreate never ran.
            onDestroy(lifeCycleOwner)
        } catch (e : Throwable) {
            System.err.println(("Error - throwable thrown in finalizer of GeoView." + e.message).trimIndent())
            e.printStackTrace()
        }
    }

    /**
     * SAVE is used for a user pause that will resume later. pauseRecycle uses RECYCLE and is used
     * only in the rendering thread's final teardown.
     */
    private fun pause(device : CoreDevice?) : Unit = coreGeoView.pause(device, CoreGraphicsHardwareResources.SAVE)

    private fun pauseRecycle(device : CoreDevice?) : Unit = coreGeoView.pause(device, CoreGraphicsHardwareResources.RECYCLE)

    private fun resume(device: CoreDevice?) : Unit = coreGeoView.resume(device)

    private fun resize(w: Int, h: Int) : Unit = coreGeoView.resize(w, h)

    private fun draw(d: CoreDevice?) : Unit = coreGeoView.draw(d)

    private fun pulse() : Unit = coreGeoView.pulse()

    lateinit var drawRequestedListener : CoreDrawRequestedCallbackListener

    lateinit var coreGeoView: CoreGeoView

    lateinit var textureView: TextureView

    /**
     * Creates the core view backing this GeoView.
     */
    internal abstract fun createCoreView(context: Context): CoreGeoView

    internal lateinit var renderer: RenderingThread

    private val hasDisposedResources = AtomicBoolean(false)

    /**
     * Disposes the core view once.
     */
    private fun disposeCoreGeoView() {
        // The compare-and-set makes the core view dispose at most once, even if more than one
        // teardown path reaches it.
        if (hasDisposedResources.compareAndSet(false, true)) {
            coreGeoView.dispose()
        }
    }

    private fun hasValidSize() : Unit = coreGeoView.hasValidSize()

    internal fun zoomInAnimated(focusPoint: DoubleXY, zoomFactor: Double) : Unit = coreGeoView.interactionZoomInAnimated(focusPoint.toDoubleArray(), zoomFactor)

    internal fun zoomOutAnimated(focusPoint: DoubleXY, zoomFactor: Double) : Unit = coreGeoView.interactionZoomOutAnimated(focusPoint.toDoubleArray(), zoomFactor)

    internal fun geometryEditorCancel() : Unit = coreGeoView.geometryEditorInteractionCancel()

    internal fun geometryEditorLongPress(screenCoordinate: DoubleXY) : Boolean =
        coreGeoView.geometryEditorInteractionLongPress(
            screenCoordinate.toDoubleArray(),
            CoreInteractionDeviceType.TOUCH
        )

    internal fun geometryEditorTap(screenCoordinate: DoubleXY) : Boolean =
        coreGeoView.geometryEditorInteractionTap(
            screenCoordinate.toDoubleArray(),
            CoreInteractionDeviceType.TOUCH
        )

    internal fun geometryEditorDragStart(screenCoordinate: DoubleXY) : Boolean =
        coreGeoView.geometryEditorInteractionDragStart(
            screenCoordinate.toDoubleArray(),
            CoreInteractionDeviceType.TOUCH
        )

    internal fun geometryEditorDragMove(screenCoordinate: DoubleXY) : Unit = coreGeoView.geometryEditorInteractionDragMove(
        screenCoordinate.toDoubleArray()
    )

    internal fun geometryEditorDragEnd(screenCoordinate: DoubleXY) : Unit = coreGeoView.geometryEditorInteractionDragEnd(
        screenCoordinate.toDoubleArray()
    )

    /**
     * Passing null clears the draw-request callback on the core view.
     */
    internal fun setDrawRequestCallback(drawRequestedListener: CoreDrawRequestedCallbackListener?) {
        coreGeoView.setDrawRequestedCallback(drawRequestedListener)
    }

    /**
     * Updates [attributionText] when the attribution text of the core view changes.
     */
    private val attributionChangedCallbackListener: CoreAttributionChangedCallbackListener =
        CoreAttributionChangedCallbackListener {
            // Equal consecutive strings are conflated by the StateFlow, so the text view is set
            // only on an actual change.
            _attributionText.value = coreGeoView.attributionText
        }

    /**
     * Registers the callbacks on the newly created core view.
     */
    internal fun onCoreViewCreated() {
        // register the callbacks on the core GeoView
        coreGeoView.setViewpointChangedCallback(viewpointChangedListener)
        coreGeoView.setNavigationChangedCallback(navigationChangedListener)
        coreGeoView.setSpatialReferenceChangedCallback(spatialReferenceChangedListener)
        coreGeoView.setTimeExtentChangedCallback(timeExtentChangedListener)
        coreGeoView.setLayerViewStateChangedCallback(layerViewStateChangedCallback)
        coreGeoView.setAttributionChangedCallback(attributionChangedCallbackListener)
        // wrap the graphics overlays of the core view in a public list, or use an empty list
        graphicsOverlays = coreGeoView.graphicsOverlays?.convertToPublic() ?: arrayListOf()
        // The draw status callback is registered last, after the overlay list is assigned.
        coreGeoView.setDrawStatusChangedCallback(onCoreDrawStatusChanged)
    }

    /**
     * Adds the callout view on top of the texture view.
     */
    internal fun addCalloutView(calloutView: Callout.CalloutView) {
        // Index 1 places the callout after child 0 in drawing order, so it is drawn above it and
        // below any children added later. It fills the whole view.
        this.addView(
            calloutView,
            CALLOUT_INDEX,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    /**
     * Defines a rendering thread for the GeoView.
     *
     * @property geoView the GeoView this thread manages.
     */
    internal class RenderingThread (private val geoView: GeoView): Thread(),
        TextureView.SurfaceTextureListener, Choreographer.FrameCallback {

        companion object {
            const val TAG = "TextureView"
        }

        /**
         * A CountDownLatch that is counted down once the [handlerDispatcher] has been initialized.
         */
        private val waitUntilReadyLatch = CountDownLatch(1)

        /**
         * A CoroutineDispatcher that executes all rendering thread related work on the rendering
         * thread.
         */
        @Volatile
        private lateinit var handlerDispatcher: HandlerDispatcher

        /**
         * The egl display for the rendering thread.
         */
        private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY

        /**
         * The egl context and surface for the rendering thread.
         */
        private var eglContext: EGLContext? = null
        private var eglSurface: EGLSurface? = null

        /**
         * The surfaceTexture surface.
         */
        private var surfaceTexture: SurfaceTexture? = null

        /**
         * The [CoreDevice] that draws on the surface.
         */
        private var coreDevice: CoreDevice? = null

        /**
         * The flag to represent whether the rendering thread has been disposed.
         */
        private val isDisposed = AtomicBoolean(false)

        /**
         * The flag to represent whether the rendering thread has been egl initialized.
         */
        private val isEglInitialized = AtomicBoolean(false)

        /**
         * The flag to represent whether the rendering thread initialization is complete.
         */
        private val isInitializationComplete = AtomicBoolean(false)

        /**
         * True if the rendering thread has been paused by the user
         */
        private val isPausedByUser = AtomicBoolean(false)

        /**
         * True if continuous rendering is on
         */
        private val isPulsing = AtomicBoolean(false)

        /**
         * The array of egl configurations for the rendering thread.
         */
        private val configs = arrayOfNulls<EGLConfig>(1)

        init {
            // The thread name shows up in logs and thread dumps.
            name = "Rendering thread"
        }

        /**
         * Returns true if the next pulse can be scheduled. See [startPulse].
         */
        private fun isOkToPulse(): Boolean = !geoView.checkManualRenderingEnabled() && !isDisposed.get()
                && isPulsing.get() && !isPausedByUser.get()

        /**
         * Starts pulsing to render frames.
         */
        private fun startPulse() {
            // only lets 1 pulse to be scheduled
            if (isPulsing.compareAndSet(false, true)) {
                // on the rendering thread, post a frame callback if pulsing is allowed
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    // This is checked again on the rendering thread because pausing, disposing or
                    // a stopPulse can happen between the launch and the moment the coroutine runs.
                    if (isOkToPulse()) {
                        Log.i(TAG, "Starting pulse")
                        // Choreographer.getInstance() is per thread, so posting and removing the
                        // frame callback must both happen on the rendering thread. That is why
                        // both go through handlerDispatcher.
                        Choreographer.getInstance().postFrameCallback(this@RenderingThread)
                    }
                }
            }
        }

        /**
         * Stops scheduling pulses.
         */
        private fun stopPulse() {
            // The compare-and-set means only the call that actually clears the flag schedules the
            // removal. Repeated stops do nothing.
            if (isPulsing.compareAndSet(true,false)) {
                // on the rendering thread, remove any pending frame callback
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    Log.i(TAG, "Stopping pulse")
                    // stopPulse and startPulse both post to the same handler, so they run in the
                    // order they were called. A stop followed by a start removes the old callback
                    // before a new one is posted.
                    Choreographer.getInstance().removeFrameCallback(this@RenderingThread)
                }
            }
        }

        /**
         * Stops pulsing and quits the looper of the rendering thread, after which the thread
         * disposes the [CoreDevice] and the EGL objects.
         */
        fun dispose() {
            Log.i(TAG, "dispose")
            // dispose runs at most once. Later calls only log.
            if (isDisposed.compareAndSet(false, true)) {
                // stops pulse from being scheduled
                stopPulse()
                // NonCancellable lets this coroutine run even if lifecycleScope is already
                // cancelled, as it is while the owner is being destroyed. Without it the looper
                // would never quit, and run() would never reach its cleanup.
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher + NonCancellable) {
                    // Because this runs on handlerDispatcher, myLooper() is the rendering thread's
                    // looper. Quitting it makes Looper.loop() in run() return, and run() then
                    // releases the core view, the device and the EGL objects.
                    Looper.myLooper()?.quit()
                }
            }
        }

        override fun doFrame(frameTimeNanos: Long) {
            if (isOkToPulse()) {
                // The callback reposts itself before pulsing, so frames continue once per vsync.
                // They stop on the first frame where isOkToPulse() is false.
                Choreographer.getInstance().postFrameCallback(this)
                geoView.pulse()
            }
        }

        /**
         * Requests a pulse on the rendering thread if the texture view is available.
         */
        fun renderFrame(textureView: TextureView) {
            // If the texture is not available yet there is no EGL surface, so nothing is
            // requested.
            if (textureView.isAvailable) {
                geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                    geoView.pulse()
                }
            }
        }

        /**
         * Renders the frame on the EGL surface.
         */
        fun draw() {
            // The context is made current for each draw so the draw works no matter what was
            // current on this thread before. Buffers are swapped after the core view draws.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            geoView.draw(coreDevice)
            EGL14.eglSwapBuffers(eglDisplay, eglSurface)
        }

        /**
         * Called immediately after the [SurfaceTexture] surface has been created. This method
         * dispatches the creation of EGL objects on the [RenderingThread].
         *
         * @param [surfaceTexture] the newly created surfaceTexture
         * @param [width] the width of the view associated with the surfaceTexture
         * @param [height] the height of the view associated with the surfaceTexture
         */
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int,
                                               height: Int) {
            Log.i(TAG, "onSurfaceTextureAvailable")
            this.surfaceTexture = surfaceTexture

            // launch the egl initialization on the RenderingThread
            geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                val surfaceAttribs = intArrayOf(
                    EGL14.EGL_NONE
                )
                // getAndSet makes only the first surface do the full EGL setup. Later surfaces
                // reuse the display, config, context and CoreDevice and only need a new window
                // surface.
                if (!isEglInitialized.getAndSet(true)) {
                    // full init: set up the display, choose a config and create the context
                    Log.i(TAG, "full init")
                    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                    if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                        throw IllegalStateException("unable to get EGL14 display")
                    }
                    val version = IntArray(2)
                    if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                        eglDisplay = EGL14.EGL_NO_DISPLAY
                        throw IllegalStateException("unable to initialize EGL14")
                    }
                    // This asks for RGBA 8/8/8/8 with a 24-bit depth buffer and an 8-bit stencil
                    // buffer, renderable by OpenGL ES 2. The configs array has length 1, so at
                    // most one matching config is returned.
                    val configSpec = intArrayOf(
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8,
                        EGL14.EGL_DEPTH_SIZE, 24,
                        EGL14.EGL_STENCIL_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE
                    )
                    val numConfigs = IntArray(1)
                    val contextAttribs2 = intArrayOf(
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL14.EGL_NONE
                    )
                    if (!EGL14.eglChooseConfig(
                            eglDisplay,
                            configSpec,
                            0,
                            configs,
                            0,
                            configs.size,
                            numConfigs,
                            0
                        )
                    ) {
                        Log.i(TAG, "eglChooseConfig failed to return a config")
                        throw java.lang.IllegalStateException(
                            "eglChooseConfig failed to return a config"
                        )
                    } // end egl choose config
                    // create a context for OpenGL ES 2 first
                    eglContext = EGL14.eglCreateContext(
                        eglDisplay,
                        configs[0],
                        EGL14.EGL_NO_CONTEXT,
                        contextAttribs2,
                        0
                    )
                    if (eglContext == EGL14.EGL_NO_CONTEXT) {
                        Log.i(TAG, "eglCreateContext failed for OpenGLES version 2")
                        throw java.lang.IllegalStateException("Unable to create context")
                    }
                    eglSurface = EGL14.eglCreateWindowSurface(
                        eglDisplay,
                        configs[0],
                        surfaceTexture,
                        surfaceAttribs,
                        0
                    )
                    // glGetString needs a current context. The ES 2 context is made current only
                    // so the driver's version string can be read.
                    EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
                    val openGlVersionString = GLES20.glGetString(GLES20.GL_VERSION)
                    Log.i(TAG, "Detected version: $openGlVersionString")

                    // release the context now that the version is known
                    EGL14.eglMakeCurrent(
                        eglDisplay,
                        EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_SURFACE,
                        EGL14.EGL_NO_CONTEXT
                    )
                    // A driver string such as "OpenGL ES 3.2 ..." contains "OpenGL ES 3". In that
                    // case the ES 2 context is destroyed and replaced by an ES 3 context on the
                    // same config.
                    val version3 = openGlVersionString.contains("OpenGL ES 3")
                    if (version3) {
                        EGL14.eglDestroyContext(eglDisplay, eglContext)

                        // recreate the context for OpenGL ES 3
                        val contextAttribs3 = intArrayOf(
                            EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                            EGL14.EGL_NONE
                        )
                        eglContext = EGL14.eglCreateContext(
                            eglDisplay,
                            configs[0],
                            EGL14.EGL_NO_CONTEXT,
                            contextAttribs3,
                            0
                        )
                        if (eglContext == EGL14.EGL_NO_CONTEXT) {
                            Log.i(TAG, "eglCreateContext failed for OpenGLES version 3")
                            throw java.lang.IllegalStateException("Unable to create context")
                        }
                    }
                    val glesVersion = if (version3) 3 else 2
                    Log.i(
                        TAG,
                        "eglCreateContext succeeded for OpenGLES version $glesVersion"
                    )

                    // The library name follows the chosen version: 3 gives "libGLESv3.so" and 2
                    // gives "libGLESv2.so". The names are set before CoreDevice.createOGL() is
                    // called.
                    CoreArcGISRuntimeEnvironment.setCustomOpenglLibFilename(
                        "libGLESv$glesVersion.so"
                    )
                    CoreArcGISRuntimeEnvironment.setCustomEglLibFilename("libEGL.so")
                    coreDevice = CoreDevice.createOGL()
                } else {
                    // EGL is already initialized, only a new window surface is needed
                    eglSurface?.let { EGL14.eglDestroySurface(eglDisplay, it) }
                    eglSurface = EGL14.eglCreateWindowSurface(
                        eglDisplay,
                        configs[0],
                        surfaceTexture,
                        surfaceAttribs,
                        0
                    )
                }

                // This runs for both the first and later surfaces. The core view gets the new size
                // and is resumed with the device before pulsing starts.
                geoView.resize(width, height)
                geoView.hasValidSize()
                geoView.resume(coreDevice)

                Log.i(TAG, "onSurfaceTextureAvailable done")

                // start pulse here if we're not paused
                if (!isPausedByUser.get()) {
                    startPulse()
                }

                // flag for disposal to continue
                isInitializationComplete.set(true)
            }
        }

        /**
         * Called when the surface is resized. Resizes the view and, if pulsing is allowed, draws
         * a frame on the rendering thread.
         *
         * @param [surface] the resized surface
         * @param [width] the new width
         * @param [height] the new height
         */
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            Log.i(TAG, "onSurfaceTextureSizeChanged $width $height")

            // disable pulse while the size changes
            stopPulse()

            // A zero width or height skips the resize and leaves pulsing stopped, because
            // stopPulse() above has already run.
            if (width > 0 && height > 0) {
                geoView.resize(width, height)

                // try to start pulse again, isOkToPulse will check if we're ok to request a pulse
                // such as not paused
                startPulse()

                // One frame is drawn straight away at the new size instead of waiting for the next
                // pulse.
                if (isOkToPulse()) {
                    geoView.lifeCycleOwner.lifecycleScope.launch(handlerDispatcher) {
                        draw()
                    }
                }
            }
        }

        /**
         * Default StateChangeListener.onSurfaceTextureUpdated implementation.
         */
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            // no-op
        }

        /**
         * Called when the [SurfaceTexture] surface has been destroyed.
         *
         * @param [surface] the destroyed surface
         * @return always true
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            Log.i(TAG, "onSurfaceTextureDestroyed")
            // only stop pulse if dispose hasn't been called
            if (!isDisposed.get()) {
                Log.i(TAG, "onSurfaceTextureDestroyed without dispose")
                stopPulse()
            }
            // Returning true tells TextureView that the SurfaceTexture may be released once this
            // returns, so nothing may render to it afterwards.
            return true
        }

        /**
         * Pauses the [GeoView.RenderingThread]: pauses the core view with the current device and
         * stops scheduling view pulses.
         */
        fun pause() {
            // only pause if we haven't been paused
            if (isPausedByUser.compareAndSet(false, true)) {
                Log.i(TAG, "Paused by user")
                // Before the first surface the device is null. In that case only the paused flag
                // is set, and the core view itself is not paused.
                coreDevice?.let { geoView.pause(it) }
                stopPulse()
            }
        }

        /**
         * Resumes the [GeoView.RenderingThread]: resumes the core view with the current device and
         * restarts scheduling view pulses if the texture view is available.
         */
        fun resume(textureView: TextureView) {
            // The compare-and-set makes resume act only after a matching pause(). Calling it
            // twice, or without a pause, does nothing.
            if (isPausedByUser.compareAndSet(true, false)) {
                Log.i(
                    TAG,
                    "Resumed by user. Texture view available: ${textureView.isAvailable}"
                )
                // set core device status to resumed
                coreDevice?.let { geoView.resume(it) }

                // start pulse if possible, if the texture isn't available it will be scheduled
                // when the texture is available
                if (textureView.isAvailable) {
                    startPulse()
                }
            }
        }

        /**
         * Overrides the run method of [Thread].
         *
         * Creates a handler on this thread, runs its looper and disposes the rendering objects
         * once the looper quits.
         */
        override fun run() {
            // create a dispatcher that runs work on this thread
            Looper.prepare()
            val looper = Looper.myLooper()
            // handlerDispatcher is lateinit. Any launch on it before this line throws, which is
            // why callers wait on waitUntilReady() first.
            handlerDispatcher = Handler(looper!!).asCoroutineDispatcher()
            // signal that the dispatcher is ready
            waitUntilReadyLatch.countDown()
            Looper.loop() // returns once the looper quits
            Log.i(TAG, "RenderingThread - Disposing started")
            // The flag is set only at the end of a successful onSurfaceTextureAvailable. If EGL
            // setup threw, or the surface never arrived, teardown skips the EGL calls and the core
            // view dispose here.
            if (isInitializationComplete.get()) {
                Log.i(TAG, "RenderingThread - disposing Egl objects")
                // The core view is paused with RECYCLE and disposed on this thread before its
                // device is disposed. The EGL context is released only after that.
                geoView.pauseRecycle(coreDevice)
                geoView.disposeCoreGeoView()
                // dispose the device now that the main loop has ended
                coreDevice?.dispose()
                // destroy egl objects
                EGL14.eglMakeCurrent(
                    eglDisplay,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
                )
                EGL14.eglDestroyContext(eglDisplay, eglContext)
                EGL14.eglReleaseThread()
                EGL14.eglTerminate(eglDisplay)
                EGL14.eglDestroySurface(eglDisplay, eglSurface)
                eglSurface = EGL14.EGL_NO_SURFACE
                eglDisplay = EGL14.EGL_NO_DISPLAY
                eglContext = EGL14.EGL_NO_CONTEXT
                Log.i(TAG, "RenderingThread - Egl objects disposed")
            }
            Log.i(TAG, "RenderingThread - disposed")
        }

        /**
         * Waits until this [GeoView.RenderingThread] reaches the main loop.
         *
         */
        fun waitUntilReady() { try {
            // The thread must call countDown within 2 seconds or an IllegalStateException is
            // thrown. An interrupt while waiting is also wrapped in an IllegalStateException, with
            // the interrupt as its cause.
            if (!waitUntilReadyLatch.await(2, TimeUnit.SECONDS)) {
                throw java.lang.IllegalStateException("Rendering thread failed to initialise")
            }
        } catch (e: InterruptedException) {
            throw java.lang.IllegalStateException(
                "Rendering thread initialization interrupted",
                e
            )
        } }

    }

    /**
     * Represents a layer view state change.
     * Stores the layer that was changed as well as the [LayerViewState] object with the status update.
     *
     * @property [layer] The layer that was updated.
     * @property [layerViewState] The layers corresponding [LayerViewState].
     */
    public data class GeoViewLayerViewStateChanged(
        val layer: Layer,
        val layerViewState: LayerViewState
    )

    /**
     * Adds the Esri banner layout, with the logo text and the attribution text, to this view.
     */
    private fun addEsriBannerView() {
        // inflate the banner layout and get its container
        val bannerContainer = LayoutInflater.from(context).inflate(
            R.layout.geoview_esribanner_layout,
            this,
            true
        ).findViewById<View>(R.id.geoview_esribanner_container)
        /**
         * The links in the logo text are made clickable. The text itself comes from a string
         * resource.
         */
        bannerContainer.findViewById<TextView>(R.id.geoview_esribanner_logotext)
            .apply {
                // make the links in the logo text clickable
                movementMethod = LinkMovementMethod.getInstance()
                // get the text from resource
                text = resources.getText(
                    R.string.arcgisruntime_geoview_logo_string
                )
            }
        /**
         * Every layout change of the banner container is forwarded to
         * onAttributionBarLayoutChanged.
         */
        bannerContainer.addOnLayoutChangeListener(onAttributionBarLayoutChangedListener)
        val attributionTextView = bannerContainer.findViewById<TextView>(
            R.id.geoview_esribanner_attribution_text
        )
            .apply {
                // The text is single-line and ellipsized at the end by default.
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
                // tapping expands a single line and collapses multiple lines
                setOnClickListener { setSingleLine(lineCount != 1) }
            }

        // show the attribution text while the lifecycle is at least CREATED
        lifeCycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts the block each time the owner reaches CREATED and cancels
            // it when the owner is destroyed. The text view therefore stops following
            // attributionText once the lifecycle ends.
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                attributionText.collect { attributionTextView.text = it }
            }
        }

        // collapse the attribution bar while the lifecycle is at least CREATED
        lifeCycleOwner.lifecycleScope.launch {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any navigation collapses the attribution bar, whether navigation started or
                // stopped.
                navigationChanged.collect {
                    collapseAttributionBar()
                }
            }
        }
    }

    /**
     * Collapses the attribution text view to a single line.
     */
    internal fun collapseAttributionBar() {
        findViewById<TextView>(R.id.geoview_esribanner_attribution_text)?.let { textView ->
            textView.isSingleLine = true
        }

    }
    /**
     * Sets the visibility of the attribution bar and collapses the attribution text. The visibility can be queried by [isAttributionBarVisible].
     *
     * @param [value] true to show the attribution bar.
     */
    public fun setAttributionBarVisible(value: Boolean) {
        // If the layout is missing, the method returns before the core view's attribution flag is
        // changed.
        val frameLayout = findViewById<View>(R.id.geoview_esribanner_layout)
            ?: return // return if unable to find the layout
        // INVISIBLE hides the bar but keeps its space in the layout.
        frameLayout.visibility = if (value) View.VISIBLE else View.INVISIBLE

        collapseAttributionBar()
        coreGeoView.isAttributionTextVisible = value
    }

    /**
     * Exports an image containing the contents of the GeoView.
     * @return The [Result] of a [BitmapDrawable] that contains the graphical contents of the GeoView.
     * If unable to create the export image, the result is a failure.
     */
    public suspend fun exportImage(): Result<BitmapDrawable> {
        return runCatching {
            // The task result is cast to BitmapDrawable. A result of another type ends as a failed
            // Result, not as an exception.
            CoreTaskWrapper.Factory.convertToPublic(coreGeoView.exportImageAsync())!!
                .await { it as BitmapDrawable }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Sets the viewpoint using a bookmark.
     *
     * @param bookmark The [Bookmark] for which to set the viewpoint.
     */
    public suspend fun setBookmark(bookmark: Bookmark): Result<Boolean> {
        return runCatching {
            // The Boolean from the task is returned as is inside the Result. A failed or cancelled
            // task follows the same CancellationException rule as the identify calls.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setBookmarkAsync(bookmark.coreBookmark)
            )!!.await { it as Boolean }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Sets the [TimeExtent] of this geo view.
     *
     * @see TimeExtent
     */
    public fun setTimeExtent(timeExtent: TimeExtent?) {
        // Passing null clears the core view's time extent.
        coreGeoView.timeExtent = timeExtent?.coreTimeExtent
    }

    /**
     * Sets the [Viewpoint] for this GeoView.
     */
    public fun setViewpoint(viewpoint: Viewpoint) {
        coreGeoView.setViewpoint(viewpoint.coreViewpoint)
    }

    /**
     * Animates the GeoView to the [viewpoint] over [durationSeconds] seconds.
     */
    public suspend fun setViewpointAnimated(viewpoint: Viewpoint, durationSeconds: Float): Result<Boolean> {
        return runCatching {
            // durationSeconds is passed straight to the core view as a Float number of seconds.
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setViewpointWithDurationAsync(
                    viewpoint.coreViewpoint,
                    durationSeconds
                )
            )!!.await { it as Boolean }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Animates the GeoView to the [viewpoint].
     */
    public suspend fun setViewpointAnimated(viewpoint: Viewpoint): Result<Boolean> {
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreGeoView.setViewpointAsync(viewpoint.coreViewpoint)
            )!!.await { it as Boolean }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * CALLOUT_INDEX is the child position used by addCalloutView.
     */
    private companion object {
        // index at which the callout view is added to this view
        @Suppress("MemberVisibilityCanBePrivate")
        private const val CALLOUT_INDEX = 1
    }
}
