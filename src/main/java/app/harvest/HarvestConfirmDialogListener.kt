package app.harvest

import android.content.DialogInterface

/**
 * The Ok button of the harvest form's confirmation alert: it sends the form. [kind] tells the
 * alerts apart and does not change what the button does.
 */
class HarvestConfirmDialogListener(private val fragment: HarvestFormFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.submitForm()
    }
}
