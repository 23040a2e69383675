/*
 * Declares a member-less interface, so an implementer needs no added methods.
 */
package app.callbacks;

public interface CallbackInjector2 {
}
