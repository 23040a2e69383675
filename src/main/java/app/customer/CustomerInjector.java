/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package app.customer;

public interface CustomerInjector {
}
