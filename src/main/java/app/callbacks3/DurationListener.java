/*
 * Listener contract that receives a new long value when a duration changes.
 */
package app.callbacks3;

public interface DurationListener extends CallbackListener {
    void onDurationChanged(long value);
}
