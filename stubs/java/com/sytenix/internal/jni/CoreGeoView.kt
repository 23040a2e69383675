// Stand-in for the unserved map SDK: the peer of its native map view. Nothing is drawn; the view
// keeps its viewpoint, size, time extent and overlays, reports their changes to the registered
// callbacks, and answers identify requests from the features under a screen point.
package com.sytenix.internal.jni

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun interface CoreAttributionChangedCallbackListener { fun attributionChanged() }
fun interface CoreDrawRequestedCallbackListener { fun drawRequested() }
fun interface CoreDrawStatusChangedCallbackListener { fun drawStatusChanged() }
fun interface CoreNavigationChangedCallbackListener { fun navigationChanged(isNavigating: Boolean) }
fun interface CoreSpatialReferenceChangedCallbackListener { fun spatialReferenceChanged() }
fun interface CoreTimeExtentChangedCallbackListener { fun timeExtentChanged() }
fun interface CoreViewpointChangedCallbackListener { fun viewpointChanged() }
fun interface CoreLayerViewStateChangedCallbackListener {
    fun layerViewStateChanged(layer: CoreLayer, layerViewState: CoreLayerViewState)
}

enum class CoreGraphicsHardwareResources { SAVE, RECYCLE }

enum class CoreInteractionDeviceType { TOUCH, MOUSE }

enum class CoreDrawStatus { INPROGRESS, COMPLETED }

enum class CoreViewpointType { CENTERANDSCALE, BOUNDINGGEOMETRY }

enum class CoreLayerViewStatus { ACTIVE, NOTVISIBLE, OUTOFSCALE, LOADING, ERROR, WARNING }

/** Process-wide settings of the core. */
object CoreArcGISRuntimeEnvironment {
    var customOpenglLibFilename: String? = null
        private set
    var customEglLibFilename: String? = null
        private set

    @JvmStatic
    fun setCustomOpenglLibFilename(filename: String) {
        customOpenglLibFilename = filename
    }

    @JvmStatic
    fun setCustomEglLibFilename(filename: String) {
        customEglLibFilename = filename
    }
}

/** A graphics device; this stand-in has no GPU behind it. */
class CoreDevice private constructor() {
    fun dispose() = Unit

    companion object {
        @JvmStatic
        fun createOGL(): CoreDevice = CoreDevice()
    }
}

class CoreLayerViewState(val status: CoreLayerViewStatus, val error: CoreError? = null)

class CoreViewLabelProperties(var isAnimationEnabled: Boolean = true, var isLabelingEnabled: Boolean = true)

class CoreSelectionProperties(var color: Int = 0xFF00FFFF.toInt())

class CoreSpatialReference(val wkid: Int)

class CoreTimeExtent(val startTime: java.time.Instant?, val endTime: java.time.Instant?)

/** A viewpoint: a target geometry (or center) with a scale and rotation. */
class CoreViewpoint(
    val targetGeometry: Any?,
    val targetScale: Double,
    val rotation: Double,
    val viewpointType: CoreViewpointType
)

class CoreBookmark(val name: String, val viewpoint: CoreViewpoint?)

class CoreGraphicsOverlay(val graphics: CoreVector = CoreVector())

/** The map or scene that a view shows and the state of what it shows. */
abstract class CoreGeoView : AutoCloseable {

    var labeling: CoreViewLabelProperties = CoreViewLabelProperties()
    var selectionProperties: CoreSelectionProperties = CoreSelectionProperties()
    var isWrapAroundEnabled: Boolean = false
    var isInteracting: Boolean = false
    var isAttributionTextVisible: Boolean = true
    var isNavigating: Boolean = false
        private set

    var width: Int = 0
        private set
    var height: Int = 0
        private set

    var attributionText: String = ""
        set(value) {
            field = value
            attributionChanged?.attributionChanged()
        }

    var spatialReference: CoreSpatialReference? = null
        set(value) {
            field = value
            spatialReferenceChanged?.spatialReferenceChanged()
        }

    var timeExtent: CoreTimeExtent? = null
        set(value) {
            field = value
            timeExtentChanged?.timeExtentChanged()
        }

    var drawStatus: CoreDrawStatus = CoreDrawStatus.INPROGRESS
        private set

    val graphicsOverlays: CoreVector? = CoreVector(CoreElementType.GRAPHICSOVERLAY)

    private var viewpoint: CoreViewpoint? = null
    private val layerViewStates = java.util.IdentityHashMap<CoreLayer, CoreLayerViewState>()

    private var viewpointChanged: CoreViewpointChangedCallbackListener? = null
    private var navigationChanged: CoreNavigationChangedCallbackListener? = null
    private var spatialReferenceChanged: CoreSpatialReferenceChangedCallbackListener? = null
    private var timeExtentChanged: CoreTimeExtentChangedCallbackListener? = null
    private var layerViewStateChanged: CoreLayerViewStateChangedCallbackListener? = null
    private var attributionChanged: CoreAttributionChangedCallbackListener? = null
    private var drawStatusChanged: CoreDrawStatusChangedCallbackListener? = null
    private var drawRequested: CoreDrawRequestedCallbackListener? = null

    fun setViewpointChangedCallback(listener: CoreViewpointChangedCallbackListener?) { viewpointChanged = listener }
    fun setNavigationChangedCallback(listener: CoreNavigationChangedCallbackListener?) { navigationChanged = listener }
    fun setSpatialReferenceChangedCallback(listener: CoreSpatialReferenceChangedCallbackListener?) { spatialReferenceChanged = listener }
    fun setTimeExtentChangedCallback(listener: CoreTimeExtentChangedCallbackListener?) { timeExtentChanged = listener }
    fun setLayerViewStateChangedCallback(listener: CoreLayerViewStateChangedCallbackListener?) { layerViewStateChanged = listener }
    fun setAttributionChangedCallback(listener: CoreAttributionChangedCallbackListener?) { attributionChanged = listener }
    fun setDrawStatusChangedCallback(listener: CoreDrawStatusChangedCallbackListener?) { drawStatusChanged = listener }
    fun setDrawRequestedCallback(listener: CoreDrawRequestedCallbackListener?) { drawRequested = listener }

    fun getLayerViewState(layer: CoreLayer): CoreLayerViewState? = synchronized(layerViewStates) { layerViewStates[layer] }

    /** Records the state of a layer in this view and reports it. */
    fun updateLayerViewState(layer: CoreLayer, state: CoreLayerViewState) {
        synchronized(layerViewStates) { layerViewStates[layer] = state }
        layerViewStateChanged?.layerViewStateChanged(layer, state)
    }

    fun getCurrentViewpoint(viewpointType: CoreViewpointType): CoreViewpoint? =
        viewpoint?.let { CoreViewpoint(it.targetGeometry, it.targetScale, it.rotation, viewpointType) }

    fun setViewpoint(viewpoint: CoreViewpoint?) {
        this.viewpoint = viewpoint
        navigationChanged?.navigationChanged(true)
        viewpointChanged?.viewpointChanged()
        navigationChanged?.navigationChanged(false)
        requestDraw()
    }

    fun setViewpointAsync(viewpoint: CoreViewpoint?): CoreTask {
        setViewpoint(viewpoint)
        return CoreTask.completed(true)
    }

    /**
     * The duration is ignored here and the viewpoint is set at once, whereas a real map view
     * animates to it over durationSeconds.
     */
    fun setViewpointWithDurationAsync(viewpoint: CoreViewpoint?, durationSeconds: Float): CoreTask =
        setViewpointAsync(viewpoint)

    fun setBookmarkAsync(bookmark: CoreBookmark?): CoreTask {
        val target = bookmark?.viewpoint ?: return CoreTask.completed(false)
        return setViewpointAsync(target)
    }

    /** Nothing is rendered, so there is no image to export. */
    fun exportImageAsync(): CoreTask =
        CoreTask.failed(UnsupportedOperationException("This map view draws nothing to export"))

    /**
     * The focus point is ignored and nothing animates here: these two methods only scale the
     * current scale (zooming in by 2 halves it, zooming out by 2 doubles it), whereas a real map
     * view zooms about the focus point.
     */
    fun interactionZoomInAnimated(focusPoint: DoubleArray, zoomFactor: Double) = zoomBy(1.0 / zoomFactor)

    fun interactionZoomOutAnimated(focusPoint: DoubleArray, zoomFactor: Double) = zoomBy(zoomFactor)

    private fun zoomBy(factor: Double) {
        val current = viewpoint ?: return
        setViewpoint(CoreViewpoint(current.targetGeometry, current.targetScale * factor, current.rotation, current.viewpointType))
    }

    fun geometryEditorInteractionCancel() = Unit
    fun geometryEditorInteractionLongPress(screenCoordinate: DoubleArray, deviceType: CoreInteractionDeviceType): Boolean = false
    fun geometryEditorInteractionTap(screenCoordinate: DoubleArray, deviceType: CoreInteractionDeviceType): Boolean = false
    fun geometryEditorInteractionDragStart(screenCoordinate: DoubleArray, deviceType: CoreInteractionDeviceType): Boolean = false
    fun geometryEditorInteractionDragMove(screenCoordinate: DoubleArray) = Unit
    fun geometryEditorInteractionDragEnd(screenCoordinate: DoubleArray) = Unit

    /**
     * Identify answers, as public results, for what the view shows within [tolerance] (in dp) of
     * [screenCoordinate] ({x, y} in pixels); each runs in the background and completes the call's task.
     */
    protected abstract suspend fun identifyLayerResult(
        layer: CoreLayer, screenCoordinate: DoubleArray, tolerance: Double, maximumResults: Int, returnPopupsOnly: Boolean
    ): Any?
    protected abstract suspend fun identifyLayersResults(
        screenCoordinate: DoubleArray, tolerance: Double, maximumResults: Int, returnPopupsOnly: Boolean
    ): List<Any?>
    protected abstract fun identifyGraphicsOverlayResult(overlay: CoreGraphicsOverlay, maximumResults: Int): Any?
    protected abstract fun identifyGraphicsOverlaysResults(maximumResults: Int): List<Any?>

    private val identifyScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A task completed by [work] once it has run in the background. */
    private fun identifyTask(work: suspend () -> Any?): CoreTask = CoreTask().also { task ->
        identifyScope.launch { runCatching { work() }.fold(task::complete, task::fail) }
    }

    fun identifyLayer(layer: CoreLayer, screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean): CoreTask =
        identifyLayerWithMaxResults(layer, screenCoordinate, tolerance, returnPopupsOnly, Int.MAX_VALUE)

    fun identifyLayerWithMaxResults(
        layer: CoreLayer, screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int
    ): CoreTask = identifyTask { identifyLayerResult(layer, screenCoordinate, tolerance, maximumResults, returnPopupsOnly) }

    fun identifyLayers(screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean): CoreTask =
        identifyLayersWithMaxResults(screenCoordinate, tolerance, returnPopupsOnly, Int.MAX_VALUE)

    fun identifyLayersWithMaxResults(
        screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int
    ): CoreTask = identifyTask { identifyLayersResults(screenCoordinate, tolerance, maximumResults, returnPopupsOnly) }

    fun identifyGraphicsOverlay(
        overlay: CoreGraphicsOverlay, screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean
    ): CoreTask = identifyGraphicsOverlayWithMaxResults(overlay, screenCoordinate, tolerance, returnPopupsOnly, Int.MAX_VALUE)

    /**
     * The screen point, tolerance and returnPopupsOnly are not passed on, so the result here does
     * not depend on where the user tapped, unlike a real identify, which looks at what lies under
     * that point.
     */
    fun identifyGraphicsOverlayWithMaxResults(
        overlay: CoreGraphicsOverlay, screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean,
        maximumResults: Int
    ): CoreTask = CoreTask.completed(identifyGraphicsOverlayResult(overlay, maximumResults))

    fun identifyGraphicsOverlays(screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean): CoreTask =
        identifyGraphicsOverlaysWithMaxResults(screenCoordinate, tolerance, returnPopupsOnly, Int.MAX_VALUE)

    /**
     * As for a single overlay, the screen point, tolerance and returnPopupsOnly are dropped here,
     * so the results do not depend on the tapped location as they would in a real map view.
     */
    fun identifyGraphicsOverlaysWithMaxResults(
        screenCoordinate: DoubleArray, tolerance: Double, returnPopupsOnly: Boolean, maximumResults: Int
    ): CoreTask = CoreTask.completed(identifyGraphicsOverlaysResults(maximumResults))

    fun pause(device: CoreDevice?, resources: CoreGraphicsHardwareResources) = Unit

    fun resume(device: CoreDevice?) = requestDraw()

    fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
        requestDraw()
    }

    fun hasValidSize() = Unit

    /** Drawing does nothing but finish: the view has completed what it shows. */
    fun draw(device: CoreDevice?) {
        if (drawStatus != CoreDrawStatus.COMPLETED) {
            drawStatus = CoreDrawStatus.COMPLETED
            drawStatusChanged?.drawStatusChanged()
        }
    }

    fun pulse() = draw(null)

    private fun requestDraw() {
        drawRequested?.drawRequested()
    }

    fun dispose() = identifyScope.cancel()

    override fun close() = dispose()
}

