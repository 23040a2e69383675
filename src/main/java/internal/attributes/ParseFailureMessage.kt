/*
 * Supplies the fixed log text for a failed custom attribute array parse.
 */
package internal.attributes

object ParseFailureMessage : () -> String {
    override fun invoke() = "Failed to parse custom attribute array"
}
