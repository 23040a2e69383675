/*
 * Calls refreshLookup on the owner; kind does not affect the call.
 */
package app.customerprofile

class LicenseRefreshAction(private val owner: LicenseLookupEmailFragment, private val kind: Int): () -> Unit {
    override fun invoke() {
        owner.refreshLookup()
    }
}
