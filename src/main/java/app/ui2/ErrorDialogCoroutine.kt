package app.ui2

import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * renderQuality is read when the lambda runs, and read again on click. 403 and 404 get specific
 * text; any other value gets the generic message.
 */
fun PdfViewerFragment.ErrorDialogCoroutine(): suspend CoroutineScope.() -> Any? = {
    (activity as MainActivity).showDialog(
        title = "Error Loading",
        message = "Press 'Okay' to try again. ${
            when (renderQuality) {
                403 -> "Access denied (403)"
                404 -> "File not found (404)"
                else -> "Error downloading file"
            }
        }",
        listener = { dialog, which ->
            fireError(renderQuality)
        }
    )
}
