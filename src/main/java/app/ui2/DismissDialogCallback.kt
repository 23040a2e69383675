/*
 * A dialog click callback that closes the PDF viewer by popping its parent fragment manager's back
 * stack, for every flags value.
 */
package app.ui2

import android.content.DialogInterface

class DismissDialogCallback(private val host: PdfViewerFragment, val flags: Int) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        when (flags) {
            0 -> host.parentFragmentManager.popBackStack()

            else -> host.parentFragmentManager.popBackStack()
        }
    }
}
