// Stand-in for the unserved map SDK: the value types of its map view (screen points, events,
// identify results, overlays, view states and properties).
package com.sytenix.mapping.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.sytenix.data.GeoElement
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreDrawStatus
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.jni.CoreLayerViewState
import com.sytenix.internal.jni.CoreLayerViewStatus
import com.sytenix.internal.jni.CoreSelectionProperties
import com.sytenix.internal.jni.CoreViewLabelProperties
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.popup.Popup

/** A point on the screen, in pixels. */
public data class DoubleXY(val x: Double, val y: Double) {
    public constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    internal fun toDoubleArray(): DoubleArray = doubleArrayOf(x, y)

    public companion object
}

public val DoubleXY.Companion.zero: DoubleXY
    get() = DoubleXY(0.0, 0.0)

public class InteractionOptions {
    public var isEnabled: Boolean = true
    public var isPanEnabled: Boolean = true
    public var isZoomEnabled: Boolean = true
    public var isRotateEnabled: Boolean = true
}

public data class RotationChangeEvent(val delta: Double, val screenCoordinate: DoubleXY)

/** A confirmed single tap at [screenCoordinate]; [mapPoint] is where it is on the map, if known. */
public data class SingleTapConfirmedEvent(val screenCoordinate: DoubleXY, val mapPoint: Point?)

public data class AttributionBarLayoutChangeEvent(
    val view: View,
    val left: Int, val top: Int, val right: Int, val bottom: Int,
    val oldLeft: Int, val oldTop: Int, val oldRight: Int, val oldBottom: Int
)

public class IdentifyLayerResult internal constructor(
    public val layerContent: LayerContent,
    public val geoElements: List<GeoElement>,
    public val popups: List<Popup>,
    public val sublayerResults: List<IdentifyLayerResult> = emptyList()
)

public class IdentifyGraphicsOverlayResult internal constructor(
    public val graphicsOverlay: GraphicsOverlay,
    public val graphics: List<Any?>
)

public class GraphicsOverlay internal constructor(internal val coreGraphicsOverlay: CoreGraphicsOverlay) {
    public constructor() : this(CoreGraphicsOverlay())

    internal object Factory : WrappingFactory<CoreGraphicsOverlay, GraphicsOverlay>(::GraphicsOverlay)
}

public sealed class DrawStatus {
    public object InProgress : DrawStatus()
    public object Completed : DrawStatus()

    internal object Factory {
        fun convertToPublic(coreDrawStatus: CoreDrawStatus): DrawStatus = when (coreDrawStatus) {
            CoreDrawStatus.INPROGRESS -> InProgress
            CoreDrawStatus.COMPLETED -> Completed
        }
    }
}

public class LayerViewState internal constructor(internal val coreLayerViewState: CoreLayerViewState) {
    public val isActive: Boolean get() = coreLayerViewState.status == CoreLayerViewStatus.ACTIVE

    internal object Factory : WrappingFactory<CoreLayerViewState, LayerViewState>(::LayerViewState)
}

public class ViewLabelProperties internal constructor(internal val coreViewLabelProperties: CoreViewLabelProperties) {
    public var isLabelingEnabled: Boolean
        get() = coreViewLabelProperties.isLabelingEnabled
        set(value) {
            coreViewLabelProperties.isLabelingEnabled = value
        }

    internal object Factory : WrappingFactory<CoreViewLabelProperties, ViewLabelProperties>(::ViewLabelProperties)
}

public class SelectionProperties internal constructor(internal val coreSelectionProperties: CoreSelectionProperties) {
    internal object Factory : WrappingFactory<CoreSelectionProperties, SelectionProperties>(::SelectionProperties)
}

/** A view shown over the map at a point; this stand-in keeps it as a plain child view. */
public class Callout internal constructor(private val geoView: GeoView) {

    internal class CalloutView(context: Context) : FrameLayout(context)

    private var calloutView: CalloutView? = null

    /** Adds the callout's (empty, hidden) view once the map view's lifecycle is ready. */
    internal fun onLifeCycleReady() {
        if (calloutView != null) return
        calloutView = CalloutView(geoView.context).also {
            it.visibility = View.GONE
            geoView.addCalloutView(it)
        }
    }
}
