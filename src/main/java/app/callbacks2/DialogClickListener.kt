/*
 * Reacts to a dialog button click by running a callback and dismissing the dialog. The order
 * depends on kind. Kinds 0, 1 and 6 run the callback while the dialog is still showing. Kind 3
 * leaves the whole click to BiometricService. Every other kind dismisses first and then runs the
 * callback.
 */
package app.callbacks2

import android.content.DialogInterface
import com.talderix.gooutdoors.services.BiometricService

class DialogClickListener(val callback: ()->Unit, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                callback()
                di.dismiss()
            }
            1 -> {
                callback()
                di.dismiss()
            }
            2 -> {
                di.dismiss()
                callback()
            }
            3 -> {
                // The pressed button in which is passed on, and this branch does not dismiss the
                // dialog itself.
                BiometricService.onDialogClick(callback, di, which)
            }
            4 -> {
                di.dismiss()
                callback()
            }
            5 -> {
                di.dismiss()
                callback()
            }
            6 -> {
                callback()
                di.dismiss()
            }
            7 -> {
                di.dismiss()
                callback()
            }
            8 -> {
                di.dismiss()
                callback()
            }
            else -> {
                di.dismiss()
                callback()
            }
        }
    }
}
