/*
 * Declares no members, so implementing it requires nothing from a class.
 */
package app.ui2;

public interface FragmentHost {
}
