/*
 * When a dialog is dismissed, clears the activity's active dialog reference and then hands the
 * pending items, possibly null, to showPendingDialogs.
 */
package app.callbacks4

import android.content.DialogInterface
import com.talderix.gooutdoors.MainActivity

class DialogDismissListener(private val activity: MainActivity, private val pendingItems: List<*>?) : DialogInterface.OnDismissListener {
	override fun onDismiss(dialogInterface: DialogInterface?) {
		activity.activeDialog = null
		activity.showPendingDialogs(pendingItems)
	}
}
