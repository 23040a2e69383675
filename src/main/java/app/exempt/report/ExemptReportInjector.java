/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package app.exempt.report;

public interface ExemptReportInjector {
}
