package app.customerprofile

import android.content.DialogInterface

/**
 * Fits wherever a (DialogInterface, Int) click callback is expected. The mode value changes
 * nothing.
 */
internal class DialogActionHandler(private val mode: Int) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        // No action is taken; the dialog closes on its own
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
