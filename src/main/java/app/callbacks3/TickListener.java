/*
 * Listener contract that receives a long value on each tick callback.
 */
package app.callbacks3;

public interface TickListener extends CallbackListener {
    void onTick(long value);
}
