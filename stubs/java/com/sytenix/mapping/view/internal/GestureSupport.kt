// Stand-in for the unserved map SDK: what its gesture recognizers share: the gesture state,
// the thresholds and timeouts, and angle normalisation.
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.ViewConfiguration

/** Recognizes one gesture from the touch events of the map view. */
public interface GestureRecognizer {
    public fun onTouch(event: MotionEvent)
}

/** The state of the touch gesture in progress, shared by the recognizers. */
public class GestureState {
    public var lastDownEvent: MotionEvent? = null
    public var lastUpEvent: MotionEvent? = null
    public var hasAnyPointerMoved: Boolean = false
    public var shouldNotRotate: Boolean = false
    public var shouldNotFling: Boolean = false
    public var shouldNotTilt: Boolean = false
    public var shouldNotGeometryEditorDrag: Boolean = false
}

/** Gesture thresholds: timeouts in milliseconds, the rotation (degrees) a rotate must pass. */
public class ThresholdsAndTimeouts(
    public val doubleTapTimeout: Long = ViewConfiguration.getDoubleTapTimeout().toLong(),
    public val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong(),
    public val minRotationRange: Float = 5f
)

/** This angle in degrees, brought into (-180, 180]. */
internal fun Double.normalize(): Double {
    var angle = this % 360.0
    if (angle <= -180.0) angle += 360.0
    if (angle > 180.0) angle -= 360.0
    return angle
}
