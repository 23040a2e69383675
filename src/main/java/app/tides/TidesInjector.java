/*
 * Declares no members, so implementing it requires nothing from a class.
 */
package app.tides;

public interface TidesInjector {
}
