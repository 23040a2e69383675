package app.customerprofile

import android.content.DialogInterface

/**
 * A dialog button listener that does nothing. The mode value changes
 * nothing.
 */
internal class DialogActionHandler(private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // No action is taken; the dialog closes on its own
        when (mode) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
