/*
 * This is the completion callback passed to the biometric primary-user calls. Every kind opens the
 * user page.
 */
package app.customerprofile

class LicenseLookupRetryAction(private val fragment: LicenseLookupEmailFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> fragment.openUserPage()
            1 -> fragment.openUserPage()
            else -> fragment.openUserPage()
        }
    }
}
