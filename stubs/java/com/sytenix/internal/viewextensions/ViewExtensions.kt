// Stand-in for the unserved map SDK: geometry helpers of its gesture recognizers.
package com.sytenix.internal.viewextensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.atan2

/** Milliseconds between [earlier] and this event. */
internal fun MotionEvent.timeSince(earlier: MotionEvent): Long = eventTime - earlier.eventTime

/** The position of the pointer with [pointerId]; the first pointer's if it is gone. */
internal fun MotionEvent.posFromId(pointerId: Int): DoubleXY {
    val index = findPointerIndex(pointerId).coerceAtLeast(0)
    return DoubleXY(getX(index), getY(index))
}

/** The angle in degrees of the line from this point to [other]. */
internal fun DoubleXY.angleTo(other: DoubleXY): Double = Math.toDegrees(atan2(other.y - y, other.x - x))

/** The mean of the points. */
internal fun List<DoubleXY>.getMidpoint(): DoubleXY =
    if (isEmpty()) DoubleXY(0.0, 0.0) else DoubleXY(sumOf { it.x } / size, sumOf { it.y } / size)
