package app.dialogs

import android.content.DialogInterface

/**
 * The cancel or close button of an alert: it cancels the dialog. [kind] tells the alerts apart
 * and does not change what the button does.
 */
class CancelDialogListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
