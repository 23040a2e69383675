/*
 * Contract for an object that accepts CallbackListener instances for registration.
 */
package app.callbacks3;

public interface ListenerRegistry {
    void register(CallbackListener listener);
}
