/*
 * Adapts a lambda to a dialog click listener. Whatever the index, it passes the dialog and the
 * pressed button value through unchanged.
 */
package app.callbacks4

import android.content.DialogInterface

class DialogClickForwarder(private val handler: (DialogInterface, Int) -> Unit, private val index: Int) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		when (index) {
			0 -> handler(dialog, which)
			1 -> handler(dialog, which)
			else -> handler(dialog, which)
		}
	}
}
