package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.angleTo
import com.sytenix.internal.viewextensions.getMidpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.abs

/**
 * This class is responsible for recognizing user touch events as a rotate gesture on the Map/Scene
 * View. When a rotate gesture is recognized, it will emit multiple update events throughout the
 * lifetime of the gesture.
 *
 * @param currentGestureState the currently recognized gesture
 * @param thresholdsAndTimeouts class defining gesture detection threshold and timeouts.
 * @param interactionOptions the interaction options applied to the current map/scene view
 *
 * @suppress
 */
internal class RotateGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val interactionOptions: InteractionOptions
) : GestureRecognizer {

    /**
     * The angle that the pointers first formed when the rotate gesture started, or when pointers
     * were added to / removed from the current gesture.
     */
    private var initialPointerAngle = 0.0

    /**
     * The rotation at the previous time a rotation update was emitted.
     */
    private var previousRotation = 0.0

    /**
     * The pointer ID for one of the pointers participating in the rotate gesture.
     */
    private var firstPointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * The pointer ID for one of the pointers participating in the rotate gesture.
     */
    private var secondPointerId = MotionEvent.INVALID_POINTER_ID

    /**
     * The midpoint of the pointers of interest, updated with every rotation update.
     */
    private var midpoint = DoubleXY.zero

    /**
     * This flow emits an event for every rotation change.
     */
    private val _onRotationChange = MutableSharedFlow<RotationChangeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Signals when a rotation gesture change with the amount of the rotation change.
     */
    val onRotationChange: SharedFlow<RotationChangeEvent> = _onRotationChange

    /**
     * This flow emits whenever a rotation gesture starts.
     */
    private val _onRotationStart = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Signals when a rotation gesture starts.
     */
    val onRotationStart = _onRotationStart.asSharedFlow()

    /**
     * Picks the smallest pointer index in the [MotionEvent] that is not one of the two given
     * indices, used to replace a removed [firstPointerId] or [secondPointerId].
     *
     * @param usedIndex1 the index in the [MotionEvent]'s pointer collection which
     * corresponds to the [firstPointerId]
     * @param usedIndex2 the index in the [MotionEvent]'s pointer collection which
     * corresponds to the [secondPointerId]
     * @return the smallest pointer index that is neither [usedIndex1] nor [usedIndex2]
     */
    private fun chooseSmallestUnusedIndex(usedIndex1: Int, usedIndex2: Int): Int {
        // At most two indices are taken and the caller has at least three pointers, so one of 0, 1
        // or 2 is always free. For example, used 0 and 2 gives 1, and used 1 and 2 gives 0.
        return when {
            usedIndex1 != 0 && usedIndex2 != 0 -> 0
            usedIndex1 != 1 && usedIndex2 != 1 -> 1
            else -> 2
        }
    }

    /**
     * Computes the angle formed by the two pointers.
     *
     * @param event the [MotionEvent]
     * @return the angle between the two pointers
     */
    private fun computeAngleBetweenFirstTwoPointers(event: MotionEvent): Double {
        val firstPosition = event.posFromId(firstPointerId)
        val secondPosition = event.posFromId(secondPointerId)
        return firstPosition.angleTo(secondPosition)
    }

    /**
     * Computes the rotation delta since the previous time a rotation update was emitted.
     *
     * @param currentRotation the current rotation
     * @param previousRotation the previous rotation
     * @return the angle delta since the previous time a rotation update was emitted
     */
    private fun computeDelta(currentRotation: Double, previousRotation: Double): Double {
        // Normalizing keeps a crossing of the ±180 degree boundary from showing up as a near
        // full-turn delta.
        return (currentRotation - previousRotation).normalize()
    }

    /**
     * Computes the midpoint of the pointers participating in the rotate gesture.
     *
     * @param event the [MotionEvent]
     * @return the midpoint of the two pointers
     */
    private fun computeMidpointOfFirstTwoPointers(event: MotionEvent): DoubleXY {
        return listOf(
            event.posFromId(firstPointerId),
            event.posFromId(secondPointerId)
        ).getMidpoint()
    }

    /**
     * Computes rotation
     *
     * @param currentPointerAngle the angle formed by the two pointers
     * @param initialPointerAngle the angle that the pointers first formed when the rotate gesture
     * started, or when pointers were added to / removed from the current gesture
     * @return the initial angle minus the current angle, normalized
     */
    private fun computeRotation(currentPointerAngle: Double, initialPointerAngle: Double): Double {
        // Using normalize here prevents the violent jump from -180 to 180 degrees or vice versa.
        return (initialPointerAngle - currentPointerAngle).normalize()
    }

    /**
     * Emits a new rotation update with the given currentRotation and midpoint.
     *
     * @param currentRotation the current rotation
     * @param midpoint the midpoint of the pointers participating in the rotate gesture
     */
    private fun emitRotationChanged(currentRotation: Double, midpoint: DoubleXY) {
        // tryEmit never suspends here. With one buffer slot and DROP_OLDEST, a slow collector
        // loses older deltas, and with them part of the total rotation.
        _onRotationChange.tryEmit(
            RotationChangeEvent(
                computeDelta(currentRotation, previousRotation),
                midpoint
            )
        )

    }

    /**
     * Tries to emit new rotation start.
     */
    private fun emitRotationStarted() {
        // This never suspends either. An uncollected start is replaced by the next one.
        _onRotationStart.tryEmit(Unit)
    }

    /**
     * Initializes the rotation state that is used when calculating the rotation delta after the
     * pointers of interest have changed, or when rotation starts for the first time.
     *
     * @param event the [MotionEvent]
     */
    private fun initializeRotationState(event: MotionEvent) {
        initialPointerAngle = computeAngleBetweenFirstTwoPointers(event)
        previousRotation = 0.0
    }

    /**
     * A flag showing if rotation gesture has started or not.
     */
    private var isRotating = false

    /**
     * Processes touch events and recognizes rotate gestures.
     *
     * onRotationStart is emitted when a pointer down brings the pointer count to two.
     *
     * onRotationChange is emitted on a move with at least two pointers if the gesture is already
     * rotating, or if any pointer has moved and the rotation exceeds the minimum rotation range,
     * otherwise the pointers can be mistaken as only moving slightly due to noise in the touch
     * surface.
     *
     * Nothing is processed while the gesture state says not to rotate, unless a rotation is
     * already in progress. If a rotate gesture is recognized and rotation is enabled, fling, tilt
     * and geometry editor drag are disabled.
     *
     * @param event the [MotionEvent]
     */
    override fun onTouch(event: MotionEvent) {

        // Once a rotation is in progress, it keeps receiving events even if the shared state later
        // says not to rotate, so it is not cut off mid-gesture.
        if (currentGestureState.shouldNotRotate && !isRotating) return

        when (event.actionMasked) {
            // A new touch sequence clears the rotating flag. The fling, tilt and drag flags set
            // while rotating are not cleared here.
            MotionEvent.ACTION_DOWN -> isRotating = false
            MotionEvent.ACTION_MOVE -> {
                // The angle needs both pointers of the pair.
                if (event.pointerCount < 2) return
                // This is the total rotation since initialPointerAngle, not since the last move.
                // The per-event delta is taken against previousRotation when emitting.
                val rotation = computeRotation(computeAngleBetweenFirstTwoPointers(event), initialPointerAngle)
                val minRotation = thresholdsAndTimeouts.minRotationRange
                // Check if we have passed the threshold. We begin the rotation gesture if we have not yet began the gesture
                // but have exceeded the initial touch threshold
                val withinInitialTouchThreshold =
                    abs(rotation) in 0.0..minRotation.toDouble()
                // The threshold only decides when rotating starts. After that, every move emits,
                // even below minRotationRange. For example, with a range of 5, a total of 3 emits
                // nothing until rotating, and a total of 6 starts it. hasAnyPointerMoved keeps
                // still fingers from starting a rotation.
                if (isRotating || (currentGestureState.hasAnyPointerMoved && !withinInitialTouchThreshold)) {
                    // The pointer (thumb, finger, or stylus) has already moved out of the initial
                    // touch threshold range, so it is not noise being detected by the screen.
                    midpoint = computeMidpointOfFirstTwoPointers(event)
                    isRotating = true
                    // Change events are emitted even when rotation is disabled. Only the blocking
                    // of the other gestures depends on isRotateEnabled.
                    if (interactionOptions.isRotateEnabled) {
                        // Fling, tilt, and geometry editor drag is not allowed while rotating
                        currentGestureState.shouldNotFling = true
                        currentGestureState.shouldNotTilt = true
                        currentGestureState.shouldNotGeometryEditorDrag = true
                    }
                    // Emit a change event
                    emitRotationChanged(rotation, midpoint)
                    // Update the previous rotation to this from now on.
                    previousRotation = rotation
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                when(event.pointerCount) {
                    // Only reaching exactly two pointers picks the pair and emits a start, even
                    // before any rotation passes the threshold. A third pointer going down changes
                    // nothing.
                    2 -> {
                        // The moment we get to two pointers, we save the pointer IDs, and label
                        // the first angle as the initial angle. The delta for the rotate event
                        // is calculated using the initial angle the two pointers of interest
                        // made, which is recalculated whenever one of them gets removed.
                        firstPointerId = event.getPointerId(0)
                        secondPointerId = event.getPointerId(1)
                        // The pair's current angle becomes the zero point and previousRotation
                        // restarts at 0. The next move then measures rotation from this pair, and
                        // a change of pointers does not emit a jump.
                        initializeRotationState(event)
                        emitRotationStarted()
                    }
                    else -> {
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                when(event.pointerCount) {
                    // When more than two pointers are present and one of the two pointers of
                    // interest, marked by firstPointerId and secondPointerId, goes up, it is
                    // replaced by another remaining pointer.
                    in 3..Int.MAX_VALUE -> {
                        val firstPointerIndex = event.findPointerIndex(firstPointerId)
                        val secondPointerIndex = event.findPointerIndex(secondPointerId)
                        // If the lifting pointer is not one of the pair, the pair and its initial
                        // angle stay as they are.
                        if (firstPointerIndex == event.actionIndex || secondPointerIndex == event.actionIndex) {
                            // A pointer of interest has been removed. Replace it with the pointer
                            // at the smallest index not used by either pointer of interest.
                            val newIndex = chooseSmallestUnusedIndex(
                                firstPointerIndex,
                                secondPointerIndex
                            )
                            // The pointer going up sits at one of the two used indices, so the
                            // replacement is never the lifting pointer.
                            val newPointerId = event.getPointerId(newIndex)
                            if (firstPointerIndex == event.actionIndex) {
                                firstPointerId = newPointerId
                            } else if (secondPointerIndex == event.actionIndex) {
                                secondPointerId = newPointerId
                            }
                            // Now that the pointer IDs are set, set the initial angle using those.
                            initializeRotationState(event)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }


}
