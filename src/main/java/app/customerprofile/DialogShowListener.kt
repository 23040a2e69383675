package app.customerprofile

import android.app.AlertDialog
import android.content.DialogInterface

/**
 * Gives the shown dialog's buttons their actions; each button runs its action, if any, and closes
 * the dialog.
 */
class DialogShowListener(
    private val dialog: AlertDialog,
    private val posAction: (() -> Unit)?,
    private val negAction: (() -> Unit)?
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            posAction?.invoke()
            dialog.dismiss()
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
            negAction?.invoke()
            dialog.dismiss()
        }
    }
}
