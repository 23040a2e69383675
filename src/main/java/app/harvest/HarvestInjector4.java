/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package app.harvest;

public interface HarvestInjector4 {
}
