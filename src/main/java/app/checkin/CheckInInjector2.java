/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package app.checkin;

public interface CheckInInjector2 {
}
