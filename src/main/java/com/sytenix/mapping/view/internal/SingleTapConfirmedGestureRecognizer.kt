package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.WaitingState.WAITING_FOR_DOWN
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.WaitingState.WAITING_FOR_TIMER
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.WaitingState.WAITING_FOR_UP
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * This class attempts to decipher ACTION_DOWN/UP pairs to produce onSingleTapConfirmed events.
 *
 * After a tap's up event, it waits for the double-tap timeout before confirming the single tap.
 * If another tap, a movement or additional pointers occur before that, no single tap is confirmed.
 *
 * @param currentGestureState the currently recognized gesture
 * @param thresholdsAndTimeouts class defining gesture detection threshold and timeouts.
 * @param getCoroutineScope a callback which returns a [CoroutineScope] to launch new "double-tap
 * timeout" Coroutines
 *
 * @suppress
 */
public class SingleTapConfirmedGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val getCoroutineScope: () -> CoroutineScope
) : GestureRecognizer {

    /**
     * An entity for tracking which part of the tap gesture gets detected next.
     */
    public enum class WaitingState {
        WAITING_FOR_DOWN,
        WAITING_FOR_UP,
        WAITING_FOR_TIMER
    }

    private val _onSingleTapConfirmed = MutableSharedFlow<DoubleXY>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Signals when a tap gesture has completed with the x and y position of screen point where
     * the tap has occurred.
     */
    public val onSingleTapConfirmed: SharedFlow<DoubleXY> = _onSingleTapConfirmed

    /**
     * The current waiting state of this gesture.
     */
    private var waitingState = WAITING_FOR_DOWN

    /**
     * The current job handling the timeout of waiting for a double-tap.
     */
    private var timerJob: Job? = null

    /**
     * Resets the state if the timer of a previous gesture is no longer running.
     */
    private fun cleanUpFromPreviousGesture() {
        // A timer that has finished, by emitting or by being cancelled, leaves the state at
        // WAITING_FOR_TIMER. Clearing it first lets this event start a new tap.
        if (waitingState === WAITING_FOR_TIMER && !isTimerJobRunning()) {
            reset()
        }
    }

    /**
     * Emits a new tap event in [onSingleTapConfirmed] with the [screenCoordinate]
     * @param screenCoordinate the screen point where the gesture has completed
     */
    private fun emitSingleTapConfirmed(screenCoordinate: DoubleXY) {
        // This does not suspend. With one buffer slot, an uncollected tap is replaced by the next
        // one.
        _onSingleTapConfirmed.tryEmit(screenCoordinate)
    }

    /**
     * Returns whether the timer job is active and running.
     * @return true if the timer job is active.
     */
    private fun isTimerJobRunning() = timerJob?.isActive == true

    /**
     * Resets all the state variables to the starting state
     */
    private fun reset() {
        waitingState = WAITING_FOR_DOWN
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Processes touch events and recognizes single tap gestures.
     *
     * A single tap is a down followed by an up within the long press timeout, with no movement,
     * no further pointers and no following down within the double-tap timeout.
     *
     * @param event the [MotionEvent]
     */
    override fun onTouch(event: MotionEvent) {
        cleanUpFromPreviousGesture()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> when (waitingState) {
                WAITING_FOR_UP -> {
                    // If we are waiting for an up but we receive a down, we must have missed
                    // the up event for the previous one, so reset.
                    reset()
                }
                WAITING_FOR_DOWN -> {
                    // A down shortly after the previous up is part of a multi-tap chain and
                    // does not start a new single tap.
                    val lastUpEvent: MotionEvent? = currentGestureState.lastUpEvent
                    // A down within doubleTapTimeout of the last up stays in WAITING_FOR_DOWN, so
                    // a later tap of a chain is never confirmed. Its up then reaches
                    // WAITING_FOR_DOWN and resets.
                    if (lastUpEvent == null || event.timeSince(lastUpEvent) >= thresholdsAndTimeouts.doubleTapTimeout) {
                        waitingState = WAITING_FOR_UP
                    }
                }
                // Resetting here cancels the pending timer, so the first tap of a double tap is
                // not confirmed.
                WAITING_FOR_TIMER -> {
                    // The first tap never resulted in a single tap confirmation (there was
                    // multiple taps in a chain), so reset.
                    reset()
                }
            }

            MotionEvent.ACTION_UP -> when (waitingState) {
                WAITING_FOR_UP -> {
                    val lastDownEvent: MotionEvent? = currentGestureState.lastDownEvent
                    // A missing down event counts as not a tap. A press held for longPressTimeout
                    // or longer is a long press, not a tap.
                    if (lastDownEvent != null && event.timeSince(lastDownEvent) < thresholdsAndTimeouts.longPressTimeout)  {
                        // If the down event that we have recorded is present and is not a long press
                        // we register a timer for detecting double tap and prepare to run the
                        // single tap confirmation logic when the double tap timer expires.
                        val upTapPosition = DoubleXY(event.x, event.y)
                        // The job is kept so that any down, movement, extra pointer or cancel
                        // during the delay reaches reset and cancels it before it emits. An
                        // exception is printed instead of being passed to the scope.
                        timerJob = getCoroutineScope().launch(
                            Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
                        ) {
                            // A down arriving during this delay cancels the job, which is what
                            // separates a single tap from a double tap.
                            delay(thresholdsAndTimeouts.doubleTapTimeout)
                            emitSingleTapConfirmed(upTapPosition)
                        }.apply { start() }
                        waitingState = WAITING_FOR_TIMER
                    } else {
                        reset()
                    }
                }
                WAITING_FOR_DOWN -> {
                    reset()
                }
                WAITING_FOR_TIMER -> {
                    // If we are waiting for a timer but we receive an up, that means we have clearly
                    // done a double-tap chain and the event is ambiguous to us, so reset.
                    reset()
                }
            }

            // Movement only resets once the shared state reports that a pointer has moved, so
            // small jitter does not cancel a tap.
            MotionEvent.ACTION_MOVE -> if (currentGestureState.hasAnyPointerMoved) {
                // A moving pointer is not a tap.
                reset()
            }

            // A cancel or a second pointer means this is no longer a single-pointer tap.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> reset()
        }
    }
}
