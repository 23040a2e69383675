/*
 * Adapts a lambda to a View click listener, and every index value passes the clicked view to the
 * same handler.
 */
package app.callbacks4

import android.view.View

class ClickForwarder(private val index: Int, private val handler: (View) -> Unit) : View.OnClickListener {
	override fun onClick(view: View) {
		when (index) {
			0 -> handler(view)
			1 -> handler(view)
			2 -> handler(view)
			else -> handler(view)
		}
	}
}
