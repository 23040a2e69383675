/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package app.fragments;

public interface ScreenInjector2 {
}
