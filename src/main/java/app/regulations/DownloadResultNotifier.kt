package app.regulations

import android.content.Context
import android.widget.Toast

/** Tells the user how a handbook download ended: kind 0 saved, any other kind failed. */
class DownloadResultNotifier(
    private val context: Context,
    private val kind: Int
) : Runnable {

    override fun run() {
        val message = if (kind == 0) "Handbook downloaded" else "Handbook download failed"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
